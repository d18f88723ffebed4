/*
 * Work to run later: if MainActivity is not finishing and its tipTimerHolder exists, it asks that
 * holder to show an ad, passing a ClipboardLinkDetector built from the activity and showFlag.
 */
package app.listeners;

import com.drasavik.main.ui.activity.MainActivity;

import common.Logger2;
import interstitial.InterstitialAdHolder;

public final class MainActivityAdRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean showFlag;

    public MainActivityAdRunnable(MainActivity activity, boolean showFlag) {
        this.activity = activity;
        this.showFlag = showFlag;
    }

    @Override
    public final void run() {

        Logger2 l = MainActivity.LOG;
        MainActivity a = this.activity;

        if (!a.isFinishing()) {

            boolean show = this.showFlag;
            // With a null holder, neither the ad nor the detector runs.
            InterstitialAdHolder holder = a.tipTimerHolder;

            if (holder != null) {
                // showFlag is passed on unchanged to ClipboardLinkDetector.
                holder.showAd(new ClipboardLinkDetector(a, show), new com.google.android.gms.internal.ads.e_2());
            }
        }
    }
}
