// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here.
package qj;

public class o_2 {
    public void t() {
    }
}
