package androidx.fragment.app;

/**
 * R8 class: a merged lambda with no captured value (the start callback BaseService.startCommand
 * takes and does not use) and an outlined string helper.
 */
public final class a_2 {
    /** Appends two numbers with a separator between them and returns the text. */
    public static String d(int first, int second, String separator, StringBuilder sb) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }
}
