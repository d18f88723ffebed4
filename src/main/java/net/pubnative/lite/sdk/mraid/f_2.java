/*
 * One deferred action runs per task, picked by the constructor's mode: mode 0 hands the view to
 * MRAIDView.c, 1 marks a StateHolder ready, 2 may run an update, 3 reports task completion, and
 * other modes report a detected app type. The caller must pair each mode with a target of the type
 * its branch casts to.
 */
package net.pubnative.lite.sdk.mraid;

import app.browser.BottomSheetListener;

import state.StateHolder;

import update.UpdateController;

import worker.TaskWorker;

/**
 * Runs one of several actions on the captured object; {@link #b} selects the action.
 */
public final class f_2 implements Runnable {
    public final int b;
    public final Object c;

    public f_2(Object target, int mode) {
        this.b = mode;
        this.c = target;
    }

    @Override
    public final void run() {

        switch (this.b) {
            case 0:
                MRAIDView.c((MRAIDView) this.c);
                return;
            case 1: {
                StateHolder aView = (StateHolder) c;
                aView.ready = true;
                return;
            }
            case 2: {
                UpdateController.Callbacks outer = (UpdateController.Callbacks) c;

                UpdateController controller = outer.outer;
                // Besides a set host, at least one of the two low bits of state must be on: state
                // 2 passes (2 & 3 = 2), state 4 does not (4 & 3 = 0).
                if (controller.host != null && (controller.state & 3) != 0)
                    controller.performUpdate();

                return;
            }
            case 3: {
                TaskWorker.Callback outer = (TaskWorker.Callback) this.c;
                outer.outer.listener.onTaskFinished();
                return;
            }
            default: {
                final BottomSheetListener listener  = (BottomSheetListener) c;
                // The app type is read from the listener's fragment when the task runs, not when
                // it was created.
                listener.onDetectComplete(listener.fragment.detectAppType);
                return;
            }
        }

    }
}
