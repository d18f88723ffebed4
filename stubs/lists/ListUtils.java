// Stand-in for an internal list helper of the ad/analytics SDKs (R8-renamed; the SDKs are not rebuilt):
// called members only.
package lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sorting.SortedData;

public final class ListUtils {
    private ListUtils() {
    }

    /** Told of a sorted set of entries an SDK picked. */
    public interface SelectionHandler {
        void onSelected(SortedData data);
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
