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
}
