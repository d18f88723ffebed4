package app.function;

/** Supplies a value when asked (a log message is made only when it is written). */
public interface Supplier<T> {
    T get();
}
