/*
 * Single-method callback that hands one result value to its caller.
 */
package app.cast;

public interface ResultCallback2<T> {

    void onResult(T item);
}
