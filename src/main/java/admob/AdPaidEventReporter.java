/*
 * Builds a revenue record from an AdMob paid event and passes it to every listener registered in
 * ListenerHub. The record holds the network taken from the response, the ad unit, the currency,
 * the value in whole currency units, the response id, the scene and the request id. A separate
 * method only logs a failed show along with its ad source.
 */
package admob;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;
import app.ads4.AdType;
import common.Logger2;
import revenue.AdRequestListener;

/**
 * Turns an AdMob paid event into the ad layer's revenue record and hands it to the ad-layer
 * listeners.
 */
public final class AdPaidEventReporter {
    public static final Logger2 LOG = new Logger2("AdPaidEventReporter");

    private AdPaidEventReporter() {
    }

    public static void reportPaidEvent(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo, AdValue adValue, String scene, String requestId, Bundle extras) {
        AdRequestListener info = new AdRequestListener();
        info.network = AdmobUtils.getAdSourceName(responseInfo);
        info.adUnitId = adUnitId;
        info.currency = adValue.getCurrencyCode();
        // The SDK gives the value in micros of the currency.
        info.revenue = adValue.getValueMicros() / 1000000.0d;
        // A null response info leaves the creative id null instead of throwing.
        info.creative = responseInfo == null ? null : responseInfo.getResponseId();
        info.scene = scene;
        info.requestId = requestId;
        LOG.debug("==> onPaidEvent, adType: " + adType + ", revenue: " + info.revenue + " " + info.currency);
        // Listeners are told in the hub's list order, synchronously on the calling thread.
        for (AdsEventListener listener : ListenerHub.instance.listeners) {
            listener.onAdRevenue(info);
        }
    }

    public static void reportShowFailure(ResponseInfo responseInfo) {
        LOG.warn("Ad failed to show, ad source: " + AdmobUtils.getAdSourceName(responseInfo), null);
    }
}
