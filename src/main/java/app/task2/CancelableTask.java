/*
 * Runnable that calls the subclass's execute unless cancelled is set.
 */
package app.task2;

import app.cancel.Cancelable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancelableTask implements Runnable, Cancelable {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    @Override
    public final void setCancelled(boolean value) {
        cancelled.set(value);
    }

    public abstract void execute();

    @Override
    public final void run() {
        // Checked once at start only; cancelling after execute has begun does not stop it.
        if (cancelled.get()) {
            return;
        }
        execute();
    }
}
