
package hi;

public class a_2 {
    /** Fails when the condition does not hold. */
    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
