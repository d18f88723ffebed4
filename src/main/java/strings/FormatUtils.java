package strings;

/** Outlined string helper (R8): a builder started with two labelled numbers. */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static StringBuilder newBuilder(int first, int second, String label, String secondLabel, String tail) {
        return new StringBuilder(label).append(first).append(secondLabel).append(second).append(tail);
    }
}
