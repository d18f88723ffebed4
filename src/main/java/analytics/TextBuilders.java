package analytics;

/** R8's outlined string building used by the app's code. */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** new StringBuilder(a).append(b).append(c).append(d).append(e). */
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** Appends the value and the closing character and returns the text. */
    public static String appendAndClose(StringBuilder sb, float value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /** new StringBuilder(first).append(second), for the caller to finish. */
    public static StringBuilder create(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
