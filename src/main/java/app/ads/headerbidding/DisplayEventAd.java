/*
 * Variant of AdmDisplayAd that, when constructed, copies the ad's display events into the
 * inherited trackingEvents through AdEventUtils.addEvents.
 */
package app.ads.headerbidding;

import app.ads.core.AdEventUtils;

import com.ralrero.protobuf.adcom.Ad;

import java.util.List;

public class DisplayEventAd extends AdmDisplayAd {

    public DisplayEventAd(Ad ad) {
        super(ad);
        List<Ad.Event> eventList = ad.getDisplay().getEventList();
        AdEventUtils.addEvents(trackingEvents, eventList);
    }
}
