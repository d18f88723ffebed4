package app.player;

/** Answers a query of a player: the value and whether the query succeeded. */
public interface BooleanCallback<T> {
    void onResult(T result, boolean success);
}
