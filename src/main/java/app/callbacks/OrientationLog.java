package app.callbacks;

/**
 * Outlined string building (R8): two numbers, each followed by its label.
 */
public final class OrientationLog {
    private OrientationLog() {
    }

    /** Appends first, then label1, second and label2, e.g. 720, ". source = ", 2 -> "720. source = 2". */
    public static void appendValues(int first, int second, String label1, String label2, StringBuilder sb) {
        sb.append(first);
        sb.append(label1);
        sb.append(second);
        sb.append(label2);
    }
}
