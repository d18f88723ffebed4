package subtitle2;

import app.player.ui2.ResultCallback2;

public final class ErrorTask implements Runnable {

    public final ResultCallback2 callback;
    public final Exception error;

    public ErrorTask(final ResultCallback2 callback, final Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        error.getMessage();
        // Only the failure reaches the sheet (as no listing); the exception itself is not passed on.
        callback.onListLoaded(null);
    }
}
