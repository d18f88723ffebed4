package textutil;

/**
 * Outlined string building (R8): a builder that starts with the given text.
 */
public final class SpannableUtils {
    private SpannableUtils() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder wrap(String text) {
        return new StringBuilder(text);
    }

    /** A directory path without a trailing separator (null stays null). */
    public static String normalize(String path) {
        if (path == null) {
            return null;
        }
        String result = path;
        while (result.length() > 1 && result.endsWith(java.io.File.separator)) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
