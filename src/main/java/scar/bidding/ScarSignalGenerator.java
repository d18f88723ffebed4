/*
 * Generates ad bidding signals. collectSignals picks a key from the ad type, and
 * collectSignalsWithAdUnit builds an ad request, wraps the listener and result in a SignalRequest
 * and asks QueryInfo to generate. QueryInfoCallback then stores the outcome under that key.
 */
package scar.bidding;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import app.ads7.AdType;
import app.signals.BaseSignalCollector;
import app.signals.SignalRequest;
import app.signals.SignalResult;

import com.unity3d.scar.adapter.common.a_2;

import adrequest.RequestBuilderProvider;

public final class ScarSignalGenerator extends BaseSignalCollector {
    /**
     * Must be set before collecting, since each request is built from it.
     */
    public RequestBuilderProvider requestBuilder;

    public ScarSignalGenerator(){

    }

    @Override
    public void collectSignals(Context context, AdType adType, a_2 listener, SignalResult result) {
        int idx = adType.ordinal();
        // Ordinals other than 1, 2 and 3 keep the empty string as the key.
        String adUnitId = "";
        if (idx == 1){
            adUnitId = "gmaScarBiddingInterstitialSignal";
        }
        else if (idx == 2){
            adUnitId = "gmaScarBiddingRewardedSignal";
        }
        else if (idx == 3){
            adUnitId = "gmaScarBiddingBannerSignal";
        }
        collectSignalsWithAdUnit(context, adUnitId, adType, listener, result);
    }

    @Override
    public void collectSignalsWithAdUnit(Context context, String adUnitId, AdType adType, a_2 listener, SignalResult result) {
        AdRequest adRequest = requestBuilder.createAdRequestBuilder().build();
        SignalRequest signalRequest = new SignalRequest(listener, result);
        QueryInfoCallback callback = new QueryInfoCallback();
        callback.key = adUnitId;
        callback.signal = signalRequest;

        AdFormat adFormat = toAdFormat(adType);
        // Returns at once; the outcome arrives later through the callback.
        QueryInfo.generate(context, adFormat, adRequest, callback);
    }

    /**
     * Uses the same ordinal scheme as collectSignals: 1 interstitial, 2 rewarded, 3 banner,
     * anything else UNKNOWN.
     */
    public final AdFormat toAdFormat(AdType adType) {
        int idx = adType.ordinal();
        if (idx == 1){
            return AdFormat.INTERSTITIAL;
        }
        else if (idx == 2){
            return AdFormat.REWARDED;
        }
        else if (idx == 3){
            return AdFormat.BANNER;
        }
        return AdFormat.UNKNOWN;
    }
}
