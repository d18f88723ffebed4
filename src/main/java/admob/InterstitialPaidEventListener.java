/*
 * Forwards AdMob paid events for one shown interstitial to AdPaidEventReporter, tagged with its ad
 * unit, response info, scene and per-show requestId.
 */
package admob;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads4.AdType;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    /**
     * Extra values passed through to the reporter; showAd passes null.
     */
    public final Bundle extras;
    public final InterstitialAd interstitialAd;
    public final AdmobInterstitialProvider provider;
    public final String scene;
    public final String requestId;

    public InterstitialPaidEventListener(AdmobInterstitialProvider admobInterstitialProvider, InterstitialAd interstitialAd2, String str, String str2, Bundle bundle) {
        this.provider = admobInterstitialProvider;
        this.interstitialAd = interstitialAd2;
        this.scene = str;
        this.requestId = str2;
        this.extras = bundle;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdmobInterstitialProvider admobInterstitialProvider = this.provider;
        String str = this.scene;
        String str2 = this.requestId;
        Bundle bundle = this.extras;
        // AdMob values are in micros, so dividing by 1,000,000 gives currency units, e.g.
        // 1,250,000 becomes 1.25.
        AdmobInterstitialProvider.LOG.debug("onPaidEventListener, adValue: " + adValue.getValueMicros() * 1.0 / 1E06 + ", currency: " + adValue.getCurrencyCode());
        // The provider's appContext is used rather than an activity, so reporting does not depend
        // on the screen that showed the ad.
        AdPaidEventReporter.reportPaidEvent(admobInterstitialProvider.appContext, AdType.Interstitial, this.interstitialAd.getAdUnitId(), this.interstitialAd.getResponseInfo(), adValue, str, str2, bundle);
    }
}
