// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package core;

import android.webkit.URLUtil;

public final class EventBus {
    private EventBus() {
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
