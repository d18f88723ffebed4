package utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

/**
 * Puts downloaded media into the system gallery: every file under the given paths (folders are
 * walked) is handed to the media scanner, which adds it to the media store's albums.
 */
public final class MediaSyncHelper {
    private MediaSyncHelper() {
    }

    public static void syncFiles(Context context, String[] paths) {
        ArrayList<String> files = new ArrayList<>();
        for (String path : paths) {
            collect(new File(path), files);
        }
        if (!files.isEmpty()) {
            MediaScannerConnection.scanFile(context, files.toArray(new String[0]), null, null);
        }
    }

    private static void collect(File file, ArrayList<String> out) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!child.getName().startsWith(".")) {
                        collect(child, out);
                    }
                }
            }
        } else if (file.isFile() && !file.getName().endsWith(".downloading")) {
            out.add(file.getAbsolutePath());
        }
    }
}
