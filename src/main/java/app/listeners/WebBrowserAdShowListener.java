/*
 * Banner callback for the tab manager screen. When the ad shows, it posts a MultiTaskRunnable to a
 * new Handler instead of running that work inline.
 */
package app.listeners;

import android.os.Handler;

import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import app.ads3.AdsManager;
import subtitle2.MultiTaskRunnable;

public final class WebBrowserAdShowListener implements AdsManager.BannerAdListener {
    public final WebBrowserManageTabActivity activity;

    public WebBrowserAdShowListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
        // A no-argument Handler binds to the calling thread's Looper, so the runnable runs on that
        // thread after this callback returns.
        Handler handler = new Handler();
        Runnable r = new MultiTaskRunnable(this, 3);
        handler.post(r);
    }
}
