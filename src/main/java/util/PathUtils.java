package util;

import android.text.TextUtils;

import java.io.File;

/** Path tests. */
public final class PathUtils {
    private PathUtils() {
    }

    /** True for a non-empty path of an existing file. */
    public static boolean isExistingFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
