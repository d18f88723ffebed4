// Stand-in for an R8-renamed internal of Compose runtime (a snapshot state observer; not rebuilt):
// called members only.
package u0;

public class c0_2 {
    public final Object g = new Object();
    public boolean c;
    public final m0.c_2 f = new m0.c_2();

    /** Whether changes are still pending after a pass. */
    public boolean a() {
        return false;
    }

    /** One observed scope: its pending changes and the action they get. */
    public static class a_2 {
        public final u.u_2 g = new u.u_2();
        public q60.l_2<Object, b60.h0_2> a;
    }
}
