/*
 * Acts as an ad retry callback: each retry asks the interstitial callback's provider to load its
 * ad again.
 */
package app.player;

import admob.InterstitialLoadCallback;
import app.ads3.AdRetryHelper;
import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

public final class SubtitleCallbackAdapter implements SubtitleTextView.HideRequestListener, AdRetryHelper.RetryCallback{
    public SubtitleCallbackAdapter(Object target) {
        this.target= target;
    }

    public final Object target;

    @Override
    public void onRetry() {
        InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
        callback.provider.doLoadAd();
    }
}
