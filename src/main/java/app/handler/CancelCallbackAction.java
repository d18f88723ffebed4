/*
 * A Function1 that, when called with a Throwable, removes the given runnable from the host's
 * handler so the scheduled task no longer runs.
 */
package app.handler;

import kotlin.Unit;

import functions.Function1;

public final class CancelCallbackAction implements Function1
{
    public final AdPaidEventReporter host;
    public final Runnable callback;

    public CancelCallbackAction(AdPaidEventReporter host, Runnable callback)
    {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object field)
    {
        // The argument is only cast, so a value that is not a Throwable throws ClassCastException;
        // the method returns Unit.INSTANCE.
        Throwable cause = (Throwable)field;
        Runnable task = this.callback;
        this.host.handler.removeCallbacks(task);
        return Unit.INSTANCE;
    }
}
