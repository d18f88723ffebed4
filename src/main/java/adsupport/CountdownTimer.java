package adsupport;

/**
 * Counts down a video ad's fetch timeout or content expiry and tells its listener of each
 * second left and of the end.
 */
public final class CountdownTimer extends android.os.CountDownTimer {
    public interface Listener {
        void onTick(long remaining);

        void onFinish();
    }

    public final Listener listener;

    public CountdownTimer(long millis, Listener listener) {
        super(millis, 1000L);
        this.listener = listener;
    }

    @Override
    public void onTick(long remaining) {
        listener.onTick(remaining);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
