package app.ads5;

import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import app.ads3.AdsManager;
import remoteconfig.RemoteConfig;

import java.util.TimerTask;

/**
 * Preload mode 3: polled every 200 ms while the progress dialog shows. Once the interstitial is
 * ready, or the loading time of the remote config has passed, it stops the poll and shows the ad
 * on the UI thread.
 */
public final class PollShowTimerTask extends TimerTask {
    public final FragmentActivity activity;
    public final String adScene;
    public final InterstitialAdManager.ShowCallback showCallback;
    public final InterstitialAdManager manager;
    public final long startTime = SystemClock.elapsedRealtime();

    public PollShowTimerTask(FragmentActivity activity, String adScene, InterstitialAdManager.ShowCallback showCallback, InterstitialAdManager manager) {
        this.activity = activity;
        this.adScene = adScene;
        this.showCallback = showCallback;
        this.manager = manager;
    }

    @Override
    public void run() {
        long maxWait = RemoteConfig.getInstance().getLong(1000L, "ads", "InterstitialLoadingProgressTime");
        boolean ready = AdsManager.getInstance().isInterstitialReady() || InterstitialAdManager.getBenchAdToShow() != null;
        if (!ready && SystemClock.elapsedRealtime() - this.startTime < maxWait) {
            return;
        }
        cancel();
        this.activity.runOnUiThread(new ShowTaskTask(this.activity, this.adScene, this.showCallback, this.manager));
    }
}
