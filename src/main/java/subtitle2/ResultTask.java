package subtitle2;

import app.player.ui2.ResultCallback2;

import java.util.ArrayList;

public final class ResultTask implements Runnable {

    public final ResultCallback2 callback;
    public final ArrayList items;
    public final String key;

    public ResultTask(final ResultCallback2 callback, final ArrayList items, final String key) {
        this.callback = callback;
        this.items = items;
        this.key = key;
    }

    @Override
    public void run() {
        // Hands the items (listed under key) to the callback on whatever thread runs this task.
        callback.onListLoaded(items);
    }
}
