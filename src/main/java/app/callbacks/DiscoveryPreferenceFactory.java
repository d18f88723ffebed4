/*
 * Static helper that starts a platform RouteDiscoveryPreference builder with the given list as
 * preferred features and active scan turned off.
 */
package app.callbacks;

import android.media.RouteDiscoveryPreference;
import ck.ItemList;

public final class DiscoveryPreferenceFactory {

    public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(ItemList item) {
        return new RouteDiscoveryPreference.Builder(item, false);
    }
}
