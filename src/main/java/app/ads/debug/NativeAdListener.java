package app.ads.debug;

import com.adtiny.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Logs the one-off native ad request of the ads debug screen. */
public final class NativeAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdsDebugActivity.LOG.debug("Native ad failed to load: " + error);
    }
}
