package util;

/** Builds an id string from a prefix and a number, e.g. pad(42, "website_") is "website_42". */
public final class NumberPadder {
    private NumberPadder() {
    }

    public static String pad(int number, String prefix) {
        return (prefix == null ? "" : prefix) + number;
    }
}
