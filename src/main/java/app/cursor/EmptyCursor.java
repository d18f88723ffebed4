/*
 * Null-object DataCursor that holds no entries and reports itself as already closed. Most lookups
 * return fixed values such as 0, null, an empty string or false, and close does nothing.
 */
package app.cursor;

import android.net.Uri;
import android.os.Bundle;

/**
 * 空视频列表
 */

public final class EmptyCursor implements DataCursor {
    @Override
    public void close() {
    }

    @Override
    public long getLong(int index) {
        return 0;
    }

    @Override
    public String getTitle(int index) {
        return null;
    }

    @Override
    public String getPath(int index) {
        // Negative indexes yield an empty string here and in getName, and getUri returns null for
        // them.
        if (index >= 0) {
            throw null;
        } else {
            return "";
        }
    }

    @Override
    public Uri getUri(int index) {
        if (index >= 0) {
            throw null;
        } else {
            return null;
        }
    }

    @Override
    public Bundle getExtras(int index) {
        return null;
    }

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public String getName(int index) {
        if (index >= 0) {
            throw null;
        } else {
            return "";
        }
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public String getMimeType(int index) {
        return "";
    }

    @Override
    public boolean isLocalFile(int index) {
        return false;
    }
}
