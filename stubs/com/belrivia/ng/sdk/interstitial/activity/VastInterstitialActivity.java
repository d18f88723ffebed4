// Stand-in for the VAST interstitial screen of the Verve/HyBid ad SDK (not rebuilt): called members
// only. No VAST ad is ever served, so the screen is never opened.
package com.belrivia.ng.sdk.interstitial.activity;

import android.app.Activity;

public class VastInterstitialActivity extends Activity {
    /** Number of shown VAST interstitials. */
    public static int i;

    public static void c(VastInterstitialActivity activity) {
    }
    /** The ad's presenter state. */
    public final Object h = new Object();
    /** The ad's video view. */
    public final VideoView f = new VideoView();

    /** Closes the ad. */
    public void d() {
        finish();
    }

    public static final class VideoView {
        private boolean paused;

        public void f() {
            paused = true;
        }

        public void j() {
            paused = false;
        }

        public boolean isPaused() {
            return paused;
        }
    }
}
