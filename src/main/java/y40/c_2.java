package y40;

/**
 * R8 name of the SDK's HTTP client: wraps the client implementation it is made from.
 */
public final class c_2 {
    public final Object engine;

    public c_2(Object engine) {
        this.engine = engine;
    }
}
