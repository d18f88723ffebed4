// Stand-in for a part of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever loaded here.
package adsupport;

import java.util.ArrayList;
import java.util.List;

/** The renderer's pending creative requests; a new load drops them. */
public final class PendingRequests {
    public static final List<Object> entries = new ArrayList<>();

    private PendingRequests() {
    }
}
