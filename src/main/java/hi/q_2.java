package hi;

/** A listener set's event (R8 name): delivered to each listener in turn. */
public final class q_2 {
    private q_2() {
    }

    public interface a_2 {
        void invoke(Object listener);
    }
}
