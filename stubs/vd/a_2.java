// Stand-in for the Facebook SDK (not rebuilt): called members only; the SDK never starts here.
package vd;

/** A feature of the SDK, enabled once. */
public class a_2 {
    public static final a_2 a = new a_2();
    public static boolean b;

    public void a() {
    }
}
