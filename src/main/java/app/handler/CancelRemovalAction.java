package app.handler;

import async.DisposableHandle;
import async.ScheduledRunnable;

/**
 * Disposing removes the scheduled runnable from the host's handler, so it cannot run if it is
 * still pending.
 */
public final class CancelRemovalAction implements DisposableHandle
{
    public final AdPaidEventReporter host;
    public final ScheduledRunnable runnable;

    public CancelRemovalAction(AdPaidEventReporter host, ScheduledRunnable runnable)
    {
        this.host = host;
        this.runnable = runnable;
    }

    @Override
    public final void dispose()
    {
        ScheduledRunnable scheduled = this.runnable;
        this.host.handler.removeCallbacks(scheduled);
    }
}
