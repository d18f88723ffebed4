// Stand-in for Kotlin's null checks under their R8 name (not rebuilt): called members only.
package rm;

public final class t_2 {
    private t_2() {
    }

    /** Throws when the value is missing. */
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
