package b60;

/** R8's name of kotlin.Unit: the one value a function with no result returns. */
public final class h0_2 {
    public static final h0_2 a = new h0_2();

    private h0_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
