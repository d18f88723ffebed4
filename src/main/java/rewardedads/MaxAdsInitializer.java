package rewardedads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads3.MediationInitCallback;

/**
 * Starts the AppLovin MAX mediation: it waits (InitWaitTimer, up to 5 s) for the SDK to report
 * itself initialized and then lets the ad layer go on, whether or not it did.
 */
public final class MaxAdsInitializer {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MaxAdsInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initialize(MediationInitCallback callback) {
        new InitWaitTimer(this, callback).start();
    }
}
