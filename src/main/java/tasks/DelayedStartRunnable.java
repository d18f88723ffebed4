package tasks;

import android.content.Context;
import android.content.Intent;

/**
 * Merged runnable (R8): kind 2 starts the given activity intent from the given context (posted
 * after a delay).
 */
public final class DelayedStartRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedStartRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((Context) first).startActivity((Intent) second);
        }
    }
}
