package app.parse;

/**
 * Reads a decimal number (sign, digits, fraction, exponent) from a part of a text. After a
 * successful parse, end is the index just past the number.
 */
public final class FloatParser {
    public int end;

    /** Returns the number starting at start, or NaN when none starts there (end is then unchanged). */
    public float parse(String text, int start, int length) {
        int i = start;
        if (i < length && (text.charAt(i) == '+' || text.charAt(i) == '-')) i++;
        int digits = 0;
        while (i < length && text.charAt(i) >= '0' && text.charAt(i) <= '9') { i++; digits++; }
        if (i < length && text.charAt(i) == '.') {
            i++;
            while (i < length && text.charAt(i) >= '0' && text.charAt(i) <= '9') { i++; digits++; }
        }
        if (digits == 0) return Float.NaN;
        // An exponent counts only with digits after it, so "2em" is 2 followed by the unit em.
        if (i < length && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
            int e = i + 1;
            if (e < length && (text.charAt(e) == '+' || text.charAt(e) == '-')) e++;
            if (e < length && text.charAt(e) >= '0' && text.charAt(e) <= '9') {
                while (e < length && text.charAt(e) >= '0' && text.charAt(e) <= '9') e++;
                i = e;
            }
        }
        this.end = i;
        return Float.parseFloat(text.substring(start, i));
    }
}
