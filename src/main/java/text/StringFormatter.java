package text;

/** Outlined string helper (R8): two labelled numbers, e.g. "what=1, extra=2". */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
