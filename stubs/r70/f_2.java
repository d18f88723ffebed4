// Stand-in for an R8-renamed internal of kotlinx.serialization (a serial descriptor; not rebuilt):
// called members only.
package r70;

public class f_2 {
    public final String k;

    public f_2(String serialName) {
        this.k = serialName;
    }
}
