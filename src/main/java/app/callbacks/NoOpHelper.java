package app.callbacks;

/**
 * Utility class to provide a No-Operation (no-op) method.
 */
public final class NoOpHelper {

    /**
     * A method that does nothing.
     */
    public static void doNothing() {
        // intentionally empty
    }
}
