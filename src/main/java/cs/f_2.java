package cs;

/** Holds the mapping function type of a renderer step (R8 name). */
public final class f_2 {
    private f_2() {
    }

    /** Maps a child of the owner to the value that stands for it. */
    public interface b_2 {
        Object apply(Object child);
    }
}
