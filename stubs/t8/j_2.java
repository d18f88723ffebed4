// Stand-in for WorkManager 2.10's shared network callback of its network-request constraint, under R8's names (the build's work-runtime 2.7.1 has none): called members only.
package t8;

import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/** The shared network callback's state: the callback, its lock, its listeners and the last state. */
public final class j_2 {
    private j_2() {
    }

    public static ConnectivityManager.NetworkCallback a;
    public static final Object b = new Object();
    public static final List<e_2> c = new ArrayList<>();
    public static Object d;
    public static boolean e;
}
