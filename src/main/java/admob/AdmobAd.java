package admob;

import app.ads3.AdsEventListener;

/** An AdMob ad of the ad layer; its paid events are handed to the callback (ShowNotificationRunnable posts them). */
public final class AdmobAd {
    public static final class PaidListener {
        public final AdsEventListener callback;

        public PaidListener(AdsEventListener callback) {
            this.callback = callback;
        }
    }
}
