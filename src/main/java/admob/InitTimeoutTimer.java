/*
 * Waits up to 5 seconds for AdmobAdProvider initialization, checking the initialized flag every
 * 200 ms. It posts a main-thread task carrying the callback as soon as the flag is set, or when
 * the time runs out.
 */
package admob;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.ads3.MediationInitCallback;

import com.ironsource.kj_2;

public final class InitTimeoutTimer extends CountDownTimer {

    public final AdmobAdProvider provider;
    public final MediationInitCallback callback;

    public InitTimeoutTimer(AdmobAdProvider provider, MediationInitCallback callback) {
        super(5000, 200);
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Cancelling stops the countdown, so onFinish does not post its task as well.
        if (this.provider.initialized) {
            // initialized, cancel the timeout task
            this.cancel();
            new Handler(Looper.getMainLooper()).post(new kj_2(this, callback));
        }
    }

    @Override
    public void onFinish() {
        // Timeout after 5 seconds
        new Handler(Looper.getMainLooper()).post(new com.applovin.impl.adview.z_2(this, callback));
    }

}
