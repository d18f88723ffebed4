/*
 * Collects the details of one winning bid from an OpenRTB seat bid, the bid, its ad object, the
 * network adapter and an optional ad extension. Identifiers, price, deal and campaign id are
 * copied as they are. Custom params and header-bidding client params are copied into new maps that
 * this object owns, so later changes to the source maps do not reach it. The creative format comes
 * from which parts the ad object carries. toString prints the ids, seat, price and campaign id.
 */
package io.bidmachine;

import android.text.TextUtils;

import com.ralrero.protobuf.adcom.Ad;
import com.ralrero.protobuf.openrtb.Response;

import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

import java.util.HashMap;
import java.util.Map;

import privacy.BidDetails;

public final class g0_2 implements BidDetails {
    public final String a;
    public final String b;
    public final double c;
    public final String d;
    public final String e;
    public final String f;
    public final HashMap<String, String> j;
    public final String g;
    public final HashMap<String, String> h;
    public final CreativeFormat i;

    public g0_2(AdsType adType, Response.Seatbid seatBid, Response.Seatbid.Bid bid, Ad adObject, NetworkAdapter network, AdExtension adExtension) {
        this.a = bid.getId();
        this.b = seatBid.getSeat();
        this.c = bid.getPrice();
        this.d = bid.getDeal();
        this.e = adObject.getId();
        this.f = bid.getCid();
        if (adObject.getAdomainCount() > 0) {
            adObject.getAdomainList().toArray(new String[0]);
        }
        HashMap<String, String> customParams = new HashMap<>();
        try {
            // A null extension leaves the map empty. Any exception while copying is swallowed,
            // keeping whatever was copied before it.
            if (adExtension != null) {
                customParams.putAll(adExtension.getCustomParamsMap());
            }
        } catch (Exception e) {
        }
        this.j = customParams;
        this.g = network.getKey();
        HashMap<String, String> clientParams = new HashMap<>();
        // Client params are copied only when the ad type yields a header-bidding ad for this
        // object.
        HeaderBiddingAd headerBiddingAd = adType.obtainHeaderBiddingAd(adObject);
        if (headerBiddingAd != null) {
            Map<String, String> clientParamsMap = headerBiddingAd.getClientParamsMap();
            if (clientParamsMap != null) {
                clientParams.putAll(clientParamsMap);
            }
        }
        this.h = clientParams;
        this.i = getCreativeFormat(adType, adObject);
    }

    private CreativeFormat getCreativeFormat(AdsType adType, Ad ad) {
        // Display wins over video. A display with a banner or non-empty markup is Banner even if
        // it also has native, e.g. markup plus native gives Banner. A display with neither banner,
        // markup nor native gives null, and video is checked only when there is no display.
        if (ad.hasDisplay()) {
            Ad.Display display = ad.getDisplay();
            if (display.hasBanner() || !TextUtils.isEmpty(display.getAdm())) {
                return CreativeFormat.Banner;
            }
            if (display.hasNative()) {
                return CreativeFormat.Native;
            }
            return null;
        } else if (ad.hasVideo()) {
            return CreativeFormat.Video;
        } else {
            return null;
        }
    }

    @Override
    public final String toString() {
        // Leaves out the deal, network key, param maps and format.
        return "id=" + this.a + ", demandSource=" + this.b + ", price=" + this.c + ", creativeId=" + this.e + ", cid=" + this.f;
    }
}
