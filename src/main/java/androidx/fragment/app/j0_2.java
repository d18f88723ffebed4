package androidx.fragment.app;

/** R8-outlined string join helper: the four parts in order. */
public final class j0_2 {
    private j0_2() {
    }

    public static String a(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
