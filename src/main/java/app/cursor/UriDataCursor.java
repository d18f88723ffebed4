/*
 * Presents an in-memory list of UriData entries as a DataCursor, with each per-index method
 * reading the entry at that position. Display names come from the entry itself or are resolved
 * from the file system or a content provider. The local-file check combines URI parsing with the
 * download task registry. Closing only sets a flag, and no accessor here consults it.
 */
package app.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvelix.thvideoplayer.model.UriData;

import common.AppContextHolder;

import app.util.AndroidUtil;
import app.download2.DownloadTaskManager;
import app.util.FileUtils;
import app.util.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 列举 URI 实体.
 */
public final class UriDataCursor implements DataCursor {

    public List<UriData> mUriDataList;

    public boolean mIsClosed;

    /**
     * Keeps a reference to the caller's list, so later changes to that list show through this
     * cursor.
     */
    public UriDataCursor(ArrayList<UriData> uriDataList) {
        super();
        mUriDataList = uriDataList;
        mIsClosed = false;
    }

    @Override
    public void close() {
        mIsClosed = true;
    }

    @Override
    public long getLong(int index) {
        return 0;
    }

    @Override
    public String getTitle(int index) {
        // An out-of-range index throws from List.get, here and in every per-index accessor except
        // getLong. An empty title is reported as null.
        UriData uriData = mUriDataList.get(index);
        if (!TextUtils.isEmpty(uriData.title)) {
            return uriData.title;
        }
        return null;
    }

    @Override
    public String getPath(int index) {
        return mUriDataList.get(index).uri.getPath();
    }

    @Override
    public Uri getUri(int index) {
        return mUriDataList.get(index).uri;
    }

    @Override
    public Bundle getExtras(int index) {
        return mUriDataList.get(index).extras;
    }

    @Override
    public int getCount() {
        return mUriDataList.size();
    }

    @Override
    public String getName(int index) {
        UriData uriData = mUriDataList.get(index);

        if (!TextUtils.isEmpty(uriData.name)) {
            return uriData.name;
        }

        // Fallback when no name is stored: for a file URI the name comes from the file only if it
        // exists on disk, and for a content URI the provider's _display_name column of the first
        // row is used.
        Uri uri = getUri(index);
        Context context = AppContextHolder.context;
        String displayName = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null && scheme.equalsIgnoreCase("file")) {
                String path = uri.getPath();
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        displayName = FileUtils.toDisplayName(file.getName());
                    }
                }
            } else if ("content".equals(uri.getScheme())) {
                // Look up the display name from the content provider
                Cursor cursor = null;
                try {
                    // Any failure during the query is logged and leaves displayName null, and the
                    // finally block closes the query cursor on every path.
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        if (columnIndex >= 0) {
                            displayName = cursor.getString(columnIndex);
                        }
                    }
                } catch (Exception e) {
                    AndroidUtil.LOG.d(null, e);
                } finally {
                    IoUtils.closeQuietly(cursor);
                }
            }
        }
        // Never returns null: unresolved names, other schemes and null URIs all become an empty
        // string.
        return displayName == null ? "" : displayName;
    }

    @Override
    public boolean isClosed() {
        return mIsClosed;
    }

    @Override
    public String getMimeType(int index) {
        return mUriDataList.get(index).mimeType;
    }

    @Override
    public boolean isLocalFile(int index) {
        Uri uri = mUriDataList.get(index).uri;
        String uriString = String.valueOf(uri);
        if (uriString.startsWith("file://")) {
            return DownloadTaskManager.isValid(FileUtils.normalizePath(FileUtils.uriToPath(uriString)));
        }
        return false;
    }
}
