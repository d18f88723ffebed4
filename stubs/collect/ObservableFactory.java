// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package collect;

import java.util.List;

import limit.ListLimiter;

public class ObservableFactory {
    /** The first items of the list, as many as the limiter keeps. */
    public static List<Object> map(List<Object> items, ListLimiter limiter) {
        return items.subList(0, Math.min(limiter.max, items.size()));
    }
}
