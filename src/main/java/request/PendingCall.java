package request;

import requestcallback.CallListener;

/** A call waiting for its result; the listener hears of it once (app.ui.tasks.WorkerTaskRunnable case 3). */
public class PendingCall {
    public CallListener listener;
}
