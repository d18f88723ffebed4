package y40;

/**
 * R8 outlined factory: makes the HTTP client around an implementation.
 */
public final class i_2 {
    private i_2() {
    }

    public static c_2 a(Object engine) {
        return new c_2(engine);
    }
}
