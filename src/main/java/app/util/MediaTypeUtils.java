package app.util;

/**
 * Media kinds by MIME type.
 */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
