package app.ads.bench;

import android.content.Context;

import app.ads6.AdShowListener;
import app.ads6.BenchAdFormat;
import app.ads6.SignatureFilter;

/**
 * The bench full-screen native Interstitial ad. No bench native ad network is built in, so it never holds
 * a loaded ad: it is not ready and a show is cancelled.
 */
public final class NativeInterstitialBenchProvider extends SignatureFilter {
    public NativeInterstitialBenchProvider(String signature) {
        super(signature);
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void showAd(Context context, String scene, AdShowListener listener) {
        listener.onAdCancelled();
    }

    @Override
    public BenchAdFormat getAdType() {
        return BenchAdFormat.Interstitial;
    }

    @Override
    public double getEcpm() {
        return 0;
    }
}
