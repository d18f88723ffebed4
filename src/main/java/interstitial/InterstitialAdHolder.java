package interstitial;

import android.os.CountDownTimer;

/**
 * Retries a pending action until it reports done: showAd runs the action at once and, while it
 * returns false, again on every tick of a 3 s timer (every 200 ms); when the time runs out the
 * timeout listener is told. MainActivity uses it for the copied-link check, which can only read
 * the clipboard once its window has focus.
 */
public class InterstitialAdHolder {

    /** Returns true once it has done its work (or has nothing left to do). */
    public interface PendingAction {
        boolean run();
    }

    public interface TimeoutListener {
        void onTimeout();
    }

    public CountDownTimer countDownTimer;
    public PendingAction cancelCheck;

    public void showAd(PendingAction action, TimeoutListener timeoutListener) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        cancelCheck = action;
        if (action.run()) {
            return;
        }
        countDownTimer = new TimerOwner(this, timeoutListener);
        countDownTimer.start();
    }

    public static final class TimerOwner extends CountDownTimer {
        public final InterstitialAdHolder holder;
        public final TimeoutListener timeoutListener;

        public TimerOwner(InterstitialAdHolder holder, TimeoutListener timeoutListener) {
            super(3000L, 200L);
            this.holder = holder;
            this.timeoutListener = timeoutListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (holder.cancelCheck.run()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            if (timeoutListener != null) {
                timeoutListener.onTimeout();
            }
        }
    }
}
