package app.ads.loader;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import common.AppContextHolder;
import app.cursor.DataCursor;
import app.notification.NotificationHelper;
import app.cursor.DownloadCursor;
import app.util.FileUtils;

import java.io.File;

public final class HistoryCursor implements DataCursor {

    /**
     * Must be assigned before any method is called, since every method reads it.
     */
    public DownloadCursor delegate;

    @Override
    public int getCount() {
        if (this.isClosed()) {
            return 0;
        }
        return delegate.getCount();
    }

    /**
     * Returns the task id at the index; unlike most accessors it does not check isClosed first.
     */
    @Override
    public long getLong(int index) {
        delegate.moveToPosition(index);
        return this.delegate.getTaskId();
    }

    @Override
    public String getName(int index) {
        if (this.isClosed()) {
            return null;
        }
        DownloadCursor delegate = this.delegate;
        delegate.moveToPosition(index);
        String str = delegate.getFileName();
        return FileUtils.sanitizeFileName(str);
    }

    @Override
    public String getTitle(int index) {
        if (this.isClosed()) {
            return null;
        }
        delegate.moveToPosition(index);
        int column = delegate.titleColumnIndex;
        return delegate.rawCursor.getString(column);
    }

    @Override
    public String getMimeType(int pos) {
        return null;
    }

    @Override
    public Bundle getExtras(int pos) {
        return null;
    }

    @Override
    public String getPath(int index) {
        long taskId = getLong(index);
        return "task_id://" + taskId;
    }

    /**
     * Reading a task's URI also cancels that task's notification, before the file path is checked,
     * so a task with no file path still loses its notification and gets null.
     */
    @Override
    public Uri getUri(int index) {
        if (isClosed()) {
            return null;
        }
        delegate.moveToPosition(index);
        long taskId = delegate.getTaskId();
        // Task notifications use the task id offset by 2000.
        NotificationHelper.cancelNotification(
                (int) (2000 + taskId),
                AppContextHolder.appContext
        );
        String filePath = delegate.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return Uri.fromFile(file);
    }

    /**
     * True only for MIME types starting with audio/ after lower-casing, e.g. Audio/MPEG counts
     * while video/mp4 or a null type does not.
     */
    @Override
    public boolean isLocalFile(int pos) {
        delegate.moveToPosition(pos);
        String mime = this.delegate.getMimeType();
        if (mime == null || !mime.toLowerCase().startsWith("audio/")) {
            return false;
        }
        return true;
    }

    /**
     * A null raw cursor counts as not closed.
     */
    @Override
    public boolean isClosed() {
        Cursor cursor = delegate.rawCursor;
        return cursor != null && cursor.isClosed();
    }

    /**
     * A second close does nothing because isClosed already reports true.
     */
    @Override
    public void close() {
        if (this.isClosed()) {
            return;
        }
        delegate.close();
    }
}
