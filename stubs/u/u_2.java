// Stand-in for an R8-renamed internal of androidx.collection (a scatter set; not rebuilt): called
// members only. Kept empty: every metadata group reads as empty.
package u;

public class u_2 {
    public Object[] b = new Object[0];
    public long[] a = {0x8080808080808080L};

    public void e() {
        b = new Object[0];
    }

    /** Adding keeps nothing: the set stays empty. */
    public void d(Object element) {
    }
}
