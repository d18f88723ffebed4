package callbacks;

/**
 * Display modes are kept as 1 Normal Grid, 2 Large List, 3 Normal List, 4 Small Grid (0 for
 * none); settings and dialog arguments store the position 0..3 in that order.
 */
public final class DisplayModeConverter {

    /** The mode at a stored position; 0 when the position is out of range. */
    public static int fromValue(int value) {
        return value >= 0 && value < 4 ? value + 1 : 0;
    }
}
