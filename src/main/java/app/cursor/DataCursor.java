/*
 * Index-addressed, closeable view of a media list: callers read the count, then per-index title,
 * path, URI, extras, name, MIME type and local-file flag.
 */
package app.cursor;

import android.net.Uri;
import android.os.Bundle;

import java.io.Closeable;

/**
 * 按索引访问的数据列表.
 */
public interface DataCursor extends Closeable {
    long getLong(int index);

    String getTitle(int index);

    String getPath(int index);

    Uri getUri(int index);

    Bundle getExtras(int index);

    int getCount();

    String getName(int index);

    boolean isClosed();

    String getMimeType(int index);

    boolean isLocalFile(int index);
}
