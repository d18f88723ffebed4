package app.work;

import result.ResultCallback;

/**
 * Keeps a result that arrived before anyone listened and hands it over when a callback comes
 * (app.ui.tasks.MultiCallbackTask kind 3).
 */
public final class WorkController {
    public Object pendingResult;

    public synchronized void deliver(ResultCallback callback) {
        Object result = pendingResult;
        pendingResult = null;
        callback.onActivityResult(result);
    }

    /** What a posted delivery holds on to. */
    public static final class Holder {
        public final WorkController manager;

        public Holder(WorkController manager) {
            this.manager = manager;
        }
    }
}
