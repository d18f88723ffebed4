package callbacks;

/**
 * Appends the parts to the builder and gives the whole text.
 */
public final class TextJoiner {
    public static String join(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
