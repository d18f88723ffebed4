// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package cache;

import java.util.ArrayList;
import java.util.List;

/** Ids whose item batches are kept (included, not excluded), and the batches kept so far. */
public final class ViewCache {
    public static Integer[] excludedIds = new Integer[0];
    public static Integer[] includedIds = new Integer[0];
    public static int insertCount;
    private static final List<Object> PENDING = new ArrayList<>();

    public static List<Object> pending() {
        return PENDING;
    }
}
