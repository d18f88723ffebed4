package androidx.activity;

/**
 * Outlined string building (R8).
 */
public final class b_2 {
    private b_2() {
    }

    /** Appends a number and a closing character and returns the text. */
    public static String a(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
