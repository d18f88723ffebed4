/*
 * Runs one of three deferred actions picked by an integer type, with two untyped arguments whose
 * runtime classes depend on that type. Type 0 gives a downloaded task to the preview presenter's
 * view, if a view is attached. Type 1 turns a timer into a measurement and appends it to the
 * collector's list. Any other type waits three seconds and then asks the cast controller to wait
 * for media info. If the type and the arguments don't match, run fails with ClassCastException;
 * the constructor does not check them.
 */
package app.ui.tasks;

import android.os.SystemClock;

import com.google.firebase.perf.util.Timer;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import app.player.LocalVideoCastResultCallback;
import zenvitia.controller.ZenviTiaController;
import perf.MetricCollector;
import perfdata.Measurement;
import contract.DownloadTaskVideoPreviewView;

public final class DispatchTask2 implements Runnable {
    /**
     * Picks the branch in run: 0, 1, or any other value for the cast branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchTask2(int type, Object first, Object second ) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DownloadTaskVideoPreviewPresenter videoPresenter =
                            (DownloadTaskVideoPreviewPresenter) this.first;
                DownloadedTaskData downloadEntry = (DownloadedTaskData) this.second;
                DownloadTaskVideoPreviewView view =  (DownloadTaskVideoPreviewView) videoPresenter.view;
                // A detached view means the task data is dropped, and nothing else happens.
                if (view != null) {
                    view.showTaskData(downloadEntry);
                }
                return;
            case 1:
                MetricCollector collector = (MetricCollector) this.first;
                Timer timer = (Timer) this.second;
                Measurement measurement = collector.collect(timer);
                // A null measurement is not added, so the list grows only for timers that produced
                // data.
                if (measurement != null) {
                    collector.measurements.add(measurement);
                    return;
                }
                return;
            default:
                ZenviTiaController castController = (ZenviTiaController) this.first;
                LocalVideoCastResultCallback resultCallback = (LocalVideoCastResultCallback) this.second;
                // This call's only effect is a NullPointerException when the controller is null,
                // which happens before the sleep.
                castController.getClass();
                try {
                    // Blocks the running thread for 3000 ms before the media-info wait starts.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    // On interrupt the error is logged and the callback receives false, and the
                    // wait is never started.
                    ZenviTiaController.log.error(null, e);
                    resultCallback.onResult(Boolean.FALSE);
                    return;
                }
                // The elapsed-realtime stamp is taken after the sleep, so it marks when the wait
                // begins.
                castController.waitForMediaInfo(resultCallback, SystemClock.elapsedRealtime());
                return;
        }
    }
}
