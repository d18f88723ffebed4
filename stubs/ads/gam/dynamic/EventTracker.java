// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import common.AdError2;
import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import tracking.EventParamsBuilder;
import tracking.EventRecord;

/** Tracks the SDK's events; nothing is sent without the SDK. */
public class EventTracker extends EventConfig {
    public void track(EventRecord record, TrackEventType type, Object extra, AdsType adsType, AdError2 error, EventParamsBuilder params) {
    }
}
