package app.task;

/** A task that can be flagged as cancelled (or, with false, cleared again). */
public interface Cancelable {
    void cancel(boolean normalResult);
}
