package transform;

/** The function role of a merged lambda: turns its input into a result. */
public interface ResultCallback2 {
    Object apply(Object input);
}
