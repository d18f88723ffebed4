/*
 * A cancelable task that performs an Operation and logs any Throwable, Errors included, instead of
 * letting it escape execute.
 */
package app.ads;

import app.task2.CancelableTask;

import app.video.AdLog;

import app.action.Operation;

public final class SafeRunnable extends CancelableTask {

    public final Operation action;

    public SafeRunnable(Operation action) {
        this.action = action;
    }

    @Override
    public void execute() {
        try {
            action.perform();
        } catch (Throwable t) {
            AdLog.logThrowable(t);
        }
    }
}
