package util;

/**
 * Makes a new object each time it is asked.
 */
public interface ObjectProvider<T> {
    T get();
}
