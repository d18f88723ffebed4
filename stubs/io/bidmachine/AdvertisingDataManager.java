// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;

/** The advertising id: none is loaded here, so the zero id is sent. */
public final class AdvertisingDataManager {
    public static AdvertisingData d;

    /** The advertising id when it may be sent and is loaded, else the zero id. */
    public static String a(Context context, boolean allowed) {
        AdvertisingData data = d;
        return allowed && data != null && !data.isLimitAdTrackingEnabled() ? data.id : "00000000-0000-0000-0000-000000000000";
    }

    /** A loaded advertising id and its limit-ad-tracking flag. */
    public static final class AdvertisingData {
        public final String id;
        private final boolean limitAdTracking;

        public AdvertisingData(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
