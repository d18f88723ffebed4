package app.ads.model;

import com.ralrero.protobuf.adcom.Ad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad of a bid response as the header-bidding layer keeps it: the ad, the parameters its
 * renderer needs (markup, size) and the addresses to call per event type.
 */
public abstract class AdWrapper {
    public final Ad ad;
    public final Map<Integer, List<String>> trackingEvents = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();

    public AdWrapper(Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** Whether the ad holds something to show. */
    public abstract boolean hasContent();
}
