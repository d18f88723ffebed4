// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package collect;

public final class CollectionHelper {
    /** Whether the array holds the value. */
    public static boolean contains(Object[] array, Object value) {
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
