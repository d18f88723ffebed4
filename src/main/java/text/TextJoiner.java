package text;

/** Outlined string building (R8): a prefix and then the builder's text. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String withPrefix(StringBuilder builder, String prefix) {
        return prefix + builder;
    }
}
