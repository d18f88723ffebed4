package utils;

/** MIME type tests. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** Images and videos: files with a width and a height. */
    public static boolean isVisualMedia(String mimeType) {
        return mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/"));
    }
}
