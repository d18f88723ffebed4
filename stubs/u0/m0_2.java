// Stand-in for a Compose runtime internal under its R8 name (a recompose scope; not rebuilt): called members only.
package u0;

public class m0_2 {
    /** Flags the scope. */
    public void t(int flag) {
    }
}
