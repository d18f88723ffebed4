// Stand-in for AndroidX MediaRouter (the mediarouter library is not served here): its routes are the stand-in cast devices.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for AndroidX MediaRouter's MediaRouteSelector (the mediarouter library is not served):
 * the control categories a route must offer.
 */
public final class MediaRouteSelector {
    private final List<String> controlCategories;

    MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    public List<String> getControlCategories() {
        return controlCategories;
    }

    public static final class Builder {
        private final ArrayList<String> categories = new ArrayList<>();

        public Builder addControlCategories(Collection<String> list) {
            for (String c : list) {
                if (!categories.contains(c)) {
                    categories.add(c);
                }
            }
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<>(categories));
        }
    }
}
