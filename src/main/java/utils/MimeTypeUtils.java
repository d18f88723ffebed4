package utils;

/** MIME type tests. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** The type the content resolver gives the uri, else the one its file extension names (or null). */
    public static String getMimeType(android.content.Context context, android.net.Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(java.util.Locale.ROOT));
        }
        return type;
    }

    /** Images and videos: files with a width and a height. */
    public static boolean isVisualMedia(String mimeType) {
        return mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/"));
    }
}
