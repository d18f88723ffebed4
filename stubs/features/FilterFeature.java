// Stand-in for a Facebook SDK feature (R8 named it into features; not rebuilt): the topics and
// tags it filters app events by. The SDK never starts here, so initialize() finds none.
package features;

import java.util.HashSet;
import java.util.Set;

public final class FilterFeature {
    public static final FilterFeature INSTANCE = new FilterFeature();
    public static final Set<String> topics = new HashSet<>();
    public static final Set<String> tags = new HashSet<>();
    public static volatile boolean enabled;

    private FilterFeature() {
    }

    public void initialize() {
        topics.clear();
        tags.clear();
    }
}
