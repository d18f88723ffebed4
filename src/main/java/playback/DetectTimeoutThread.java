package playback;

import common.AppContextHolder;

/** Ends a cast device search after TIMEOUT_MS, on the main thread, unless it was ended before. */
public final class DetectTimeoutThread extends Thread {
    public static final long TIMEOUT_MS = 15000L;
    public final CastDeviceListener detector;

    public DetectTimeoutThread(CastDeviceListener detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(TIMEOUT_MS);
        } catch (InterruptedException e) {
            return;
        }
        AppContextHolder.post(() -> {
            if (detector.timeoutThread == this && detector.detecting) {
                detector.stop();
            }
        });
    }
}
