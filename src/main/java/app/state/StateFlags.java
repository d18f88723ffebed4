/*
 * Mutable holder of an int count and a boolean enabled, starting at 0 and false.
 */
package app.state;

public final class StateFlags {
    public int count;

    public boolean enabled;

    public StateFlags() {
    }
}
