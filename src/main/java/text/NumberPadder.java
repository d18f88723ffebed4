package text;

/** Outlined string helper (R8): a prefix followed by a number. */
public final class NumberPadder {
    private NumberPadder() {
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }
}
