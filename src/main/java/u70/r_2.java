package u70;

/**
 * R8 singleton holder: the shared value a merged factory lambda returns for its other kinds.
 */
public final class r_2 {
    public static final Object b = new Object();

    private r_2() {
    }
}
