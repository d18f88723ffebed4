/*
 * Hands one file path to MediaScannerConnection so the media store indexes it; null or empty paths
 * are skipped.
 */
package utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

/** Tells the media store about a new or changed file. */
public final class MediaStoreUtils {
    private MediaStoreUtils() {
    }

    public static void scanFile(Context context, String mimeType, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A null MIME array lets the scanner work out the type from the file itself.
        MediaScannerConnection.scanFile(context, new String[]{path},
                mimeType == null ? null : new String[]{mimeType}, null);
    }
}
