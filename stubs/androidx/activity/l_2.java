// Stand-in for an androidx.activity internal of a later activity release under its R8 name (the
// build has activity 1.2.4, which lacks it): called members only.
package androidx.activity;

public class l_2 {
    public static void a(l_2 target) {
    }
}
