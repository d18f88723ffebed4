package playback;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.cast.CastSession2;

import app.player.DetectStateHandler;
import app.player.FullScreenVideoController;
import app.ui2.DetectCastDialogFragment;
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

    /** Shows the devices found so far in the device picker, when it is open. */
    public void onDevicesChanged() {
        DetectStateHandler handler = stateHandler;
        if (handler == null || castController == null) {
            return;
        }
        Fragment fragment = ((FullScreenVideoController) handler.activityVideoPlayManager.widgetController).fragment;
        if (!fragment.isAdded() || fragment.getContext() == null) {
            return;
        }
        DetectCastDialogFragment picker = (DetectCastDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("DetectCastDevicesFragment");
        if (picker != null) {
            picker.setDevices(new ArrayList<CastSession2>(castController.devices));
        }
    }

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
