package countdown;

import android.os.CountDownTimer;

/**
 * Counts down an MRAID ad's close (or expand) delay and tells its callback of each tick and of the
 * end.
 */
public final class CloseCountdownTimer extends CountDownTimer {
    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public Callback callback;

    public CloseCountdownTimer(int millis, Callback callback, long interval) {
        super(millis, interval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (callback != null) {
            callback.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
