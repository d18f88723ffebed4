package com.ironsource;

import app.download.ProgressListener;

import java.util.List;

/**
 * Merged main-thread runnable (listener, count, items, kind): kind 1 ends a copy of shared files,
 * telling the listener how many of the items were copied.
 */
public final class gh_2 implements Runnable {
    public final Object listener;
    public final int count;
    public final List items;
    public final int kind;

    public gh_2(Object listener, int count, List items, int kind) {
        this.listener = listener;
        this.count = count;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((ProgressListener) listener).onStatusChanged(count, items.size());
                return;
            default:
                return;
        }
    }
}
