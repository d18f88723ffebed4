// Stand-in for an R8-renamed internal of kotlinx.serialization (not rebuilt): the text of a
// descriptor.
package t70;

public final class e2_2 {
    private e2_2() {
    }

    public static String a(r70.f_2 descriptor, String serialName) {
        return serialName + "()";
    }
}
