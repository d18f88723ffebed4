/*
 * Mutable holder for a single int count that starts at zero.
 */
package app.state;

public final class CounterState {
    public int count;

    public CounterState() {
    }
}
