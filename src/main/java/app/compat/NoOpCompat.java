/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package app.compat;

public final class NoOpCompat {
    public static void noOp() {
    }
}
