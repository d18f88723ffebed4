/*
 * A disposable handle that takes a scheduled runnable off the host's handler when disposed; if the
 * runnable is no longer queued, removeCallbacks changes nothing.
 */
package app.handler;

import kotlinx.coroutines.DisposableHandle;

public final class CancelRemovalAction implements DisposableHandle
{
    public final AdPaidEventReporter host;
    public final Runnable runnable;

    public CancelRemovalAction(AdPaidEventReporter host, Runnable runnable)
    {
        this.host = host;
        this.runnable = runnable;
    }

    @Override
    public final void dispose()
    {
        Runnable scheduled = this.runnable;
        this.host.handler.removeCallbacks(scheduled);
    }
}
