package app.video;

import android.text.TextUtils;

import adsupport.CountdownTimer;
import adsupport.ErrorReporter;
import app.utils.AppLogger;

public final class FetchTimeoutListener implements CountdownTimer.Listener {

    public final BaseVideoAdInternal owner;

    public FetchTimeoutListener(BaseVideoAdInternal owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick(long remaining) {
    }

    @Override
    public final void onFinish() {
        BaseVideoAdInternal ad = owner;
        ad.cancelFetcher();
        ErrorReporter.report((int) 18, ad.context);
        // The literal is never empty, so the logged reason is always Ad processing timeout.
        String msg = TextUtils.isEmpty("Ad processing timeout") ? "Unknown error" : "Ad processing timeout";
        AppLogger.d("BaseVideoAdInternal", "Ad fails to load: " + msg);
        ad.state = 200;
        ad.loaded = false;
        ad.stopFetcherTimer();
        if (ad.listener != null) {
            ad.listener.onLoadFailed();
        } else {
            AppLogger.w("BaseVideoAdInternal", "Warning: empty listener", null);
        }
    }
}
