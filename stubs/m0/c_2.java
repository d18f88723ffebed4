// Stand-in for an R8-renamed internal of Compose runtime (a mutable vector; not rebuilt): called
// members only.
package m0;

public class c_2 {
    public Object[] b = new Object[0];
    public int d;
}
