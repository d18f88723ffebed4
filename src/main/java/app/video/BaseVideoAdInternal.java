package app.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adsupport.AdCache;
import adsupport.CountdownTimer;
import app.bidding.UbBid;
import app.main.NextGen;
import app.main.SdkException;
import app.utils.AppLogger;
import request.AdRequest;
import viewability.BannerViewabilitySession;

public abstract class BaseVideoAdInternal {

    public final String adMarkup;
    public final AdCache cache;
    public final Context context;
    public CountdownTimer expirationTimer;
    public CountdownTimer fetcherTimer;
    public final Handler handler;
    /**
     * Wall-clock milliseconds at which the current load started; it is used for the elapsed time
     * logged on success.
     */
    public long loadStartTime;
    public boolean loaded;
    public AdEventListener listener;
    public TaggedLogger overlay;
    public int state;
    public final BannerViewabilitySession viewController;

    public BaseVideoAdInternal(Context context, UbBid bidId, boolean debug, boolean mute, AdRequest.Listener listener, CancellableTask task) throws Exception {
        this.handler = new Handler(Looper.getMainLooper());
        String adMarkup = bidId.getAdMarkup();
        // Construction fails with error code 18 when the context is null or the bid has no markup,
        // so every instance has markup to fetch.
        if (context == null || TextUtils.isEmpty(adMarkup)) {
            SdkException e = new SdkException("Error rendering VAST ad");
            e.errorCode = 18;
            throw e;
        }
        this.state = 200;
        this.context = context;
        this.adMarkup = adMarkup;
        this.cache = new AdCache();
        this.viewController = new BannerViewabilitySession(NextGen.getViewabilityManager2());
    }

    public final void cancelFetcher() {
        AppLogger.d("BaseVideoAdInternal", "Cancel ad fetcher");
        this.cache.getClass();
        // A null token removes every queued runnable and message on this instance's handler,
        // including any pending success or error runnable.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void postError(PlayerInfo playerInfo) {
        this.post(new ListenerTaskRunnable((int) 0, this, playerInfo));
    }

    public final void post(Runnable task) {
        this.handler.post(task);
    }

    public final void stopFetcherTimer() {
        AppLogger.d("BaseVideoAdInternal", "Stop fetcher timer");
        if (this.fetcherTimer != null) {
            this.fetcherTimer.cancel();
            this.fetcherTimer = null;
        }
    }
}
