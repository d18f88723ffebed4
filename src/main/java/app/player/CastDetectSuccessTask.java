package app.player;

import app.tracking.EventTracker;

/** Runs when the player's search for cast devices found one: the success is counted. */
public final class CastDetectSuccessTask implements Runnable {
    @Override
    public final void run() {
        EventTracker.getInstance().trackEvent("detect_cast_device_success", null);
    }
}
