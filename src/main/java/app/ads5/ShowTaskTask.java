/*
 * Ends an interstitial wait on the UI thread: the progress dialog comes down, then the bench ad
 * shows for the scene, or the callback is told at once when the screen is gone.
 */
package app.ads5;

import androidx.fragment.app.FragmentActivity;

/**
 * Preload mode 2: runs after the loading delay, takes the progress dialog down and shows the ad.
 */
public final class ShowTaskTask implements Runnable {
    public final FragmentActivity activity;
    public final String adScene;
    public final InterstitialAdManager.ShowCallback showCallback;
    public final InterstitialAdManager manager;

    public ShowTaskTask(FragmentActivity activity, String adScene, InterstitialAdManager.ShowCallback showCallback, InterstitialAdManager manager) {
        this.activity = activity;
        this.adScene = adScene;
        this.showCallback = showCallback;
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager.progressPresenter.dismissProgress(this.activity);
        // Checked after the dismiss so the dialog never stays up; with no live activity to show
        // on, the caller still gets its callback and goes on.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            InterstitialAdManager.notifyCallback(this.showCallback);
            return;
        }
        this.manager.showBenchAd(this.activity, this.adScene, this.showCallback);
    }
}
