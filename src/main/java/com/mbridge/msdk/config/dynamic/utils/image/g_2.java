package com.mbridge.msdk.config.dynamic.utils.image;

import app.player.ui2.ResultCallback2;

/**
 * R8 merged lambda: a kind and two captured values, the switch in run(). Cases of other callers
 * are added here by their parts.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public g_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Listing the storage roots failed (second is the exception): the file browser
                // hears null, which it shows as an empty list.
                ((ResultCallback2) first).onListLoaded(null);
                return;
            default:
                throw new IllegalArgumentException("g_2 case " + kind);
        }
    }
}
