package app.video;

import android.content.Context;

import app.bidding.UbBid;
import app.utils.AppLogger;
import request.AdRequest;

public abstract class BaseVideoAd extends BaseVideoAdInternal {

    public final void destroy() {
        AppLogger.d("BaseVideoAd", "Ad will be destroyed");
        this.loaded = false;
        if (this.expirationTimer != null) {
            AppLogger.d("BaseVideoAdInternal", "Stop schedule expiration");
            this.expirationTimer.cancel();
            this.expirationTimer = null;
        }
        this.stopFetcherTimer();
        this.state = 200;
        // cancelFetcher removes every pending callback on the main handler, so a queued load
        // result or error that was posted earlier does not run after destroy.
        this.cancelFetcher();
        AppLogger.d("BaseVideoAdInternal", "Release ViewControllerVast");
        this.viewController.stopSession();
    }

    public BaseVideoAd(Context context, UbBid bidId, boolean debug, boolean mute, AdRequest.Listener listener, CancellableTask task) throws Exception {
        super(context, bidId, debug, mute, listener, task);
    }
}
