/*
 * Looks up the most recently added image in external MediaStore storage and returns its id and
 * file path in a MediaItem.Folder. The query sorts by DATE_ADDED descending and reads only the
 * first row. It returns null when the images URI is unusable, when the query yields no cursor or
 * no rows, or when any exception occurs, which is reported to ErrorReporter.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.model.MediaItem;

import core.ErrorReporter;
import common.Logger2;

public final class MediaStoreQuery {
    static {
        Logger2.forTag("");
    }

    public static int lastImageId = -1;

    public static MediaItem.Folder queryLatestImage(Context appContext) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Guards against a missing URI or one that is not a content provider URI before it reaches
        // the ContentResolver.
        if (uri == null || !uri.toString().startsWith("content://")) {
            return null;
        }

        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_ADDED};

        // Try-with-resources closes the cursor on every return path, including the exception
        // branch.
        try (Cursor cursor = appContext.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // On a fresh cursor, moveToNext lands on the first row, which is the newest image
            // given the DESC order. False means the store has no images.
            if (cursor == null || !cursor.moveToNext()) {
                return null;
            }

            MediaItem.Folder item = new MediaItem.Folder();

            // getColumnIndex returns -1 for a column absent from the result, so each read is
            // guarded and a missing column leaves that field at its default.
            int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            if (idColumnIndex >= 0) {
                item.id = cursor.getLong(idColumnIndex);
            }

            Uri contentUri = Uri.withAppendedPath(uri, String.valueOf(item.id));

            int pathColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (pathColumnIndex >= 0) {
                item.path = cursor.getString(pathColumnIndex);
            }

            // The remaining columns are read but not kept
            int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            if (mimeTypeColumnIndex >= 0) {
                cursor.getString(mimeTypeColumnIndex);
            }

            int sizeColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            if (sizeColumnIndex >= 0) {
                cursor.getLong(sizeColumnIndex);
            }

            int nameColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            if (nameColumnIndex >= 0) {
                cursor.getString(nameColumnIndex);
            }

            int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            if (orientationColumnIndex >= 0) {
                int orientation = cursor.getInt(orientationColumnIndex);
            }

            int lastDateModifiedColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            if (lastDateModifiedColumnIndex >= 0) {
                cursor.getLong(lastDateModifiedColumnIndex);
            }

            return item;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return null;
        }
    }
}
