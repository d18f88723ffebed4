package playback;

import android.content.Context;

import app.player.DetectStateHandler;
import app.player.FullScreenVideoController;
import common.Logger2;
import dlnaserver.DlnaServer;
import zenvitia.controller.ZenviTiaController;

/**
 * The player's search for cast devices (ActivityVideoPlayManager.startCastDetection starts it):
 * whether it runs, the cast controller it searches with, what runs when it starts, and the
 * handler that shows its end in the device picker.
 */
public final class CastDeviceListener {
    public static final Logger2 LOG = new Logger2("CastDeviceDetectManager");
    public boolean active;
    public volatile boolean detecting;
    public Context context;
    public ZenviTiaController castController;
    public Runnable detectOrKeyboardTask;
    public Runnable successTask;
    public DetectStateHandler stateHandler;
    public DetectTimeoutThread timeoutThread;

    /** Ends the search (a device was chosen): found devices stay listed. */
    public void cancel() {
        detecting = false;
        DetectTimeoutThread timeout = timeoutThread;
        timeoutThread = null;
        if (timeout != null) {
            timeout.interrupt();
        }
        DlnaServer searchThread = castController != null ? castController.dlnaServer : null;
        if (searchThread != null) {
            searchThread.running = false;
            synchronized (searchThread) {
                searchThread.notifyAll();
            }
        }
    }

    /** Ends the search and shows it done in the device picker. */
    public void stop() {
        boolean wasDetecting = detecting;
        cancel();
        DetectStateHandler handler = stateHandler;
        if (wasDetecting && handler != null) {
            ((FullScreenVideoController) handler.activityVideoPlayManager.widgetController)
                    .updateCastState(CastState.DetectDone);
        }
        LOG.debug("Cast device detection stopped");
    }
}
