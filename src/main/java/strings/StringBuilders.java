package strings;

/** Outlined helper (R8): a builder started with the given strings, in order. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
