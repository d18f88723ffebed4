package com.applovin.impl.mediation;

import java.util.ArrayList;

import app.player.ui2.ResultCallback2;

/**
 * R8 merged lambda: a kind and two captured values, the switch in run(). Cases of other callers
 * are added here by their parts.
 */
public final class a0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The storage roots were listed: the subtitle file browser shows them.
                ((ResultCallback2) first).onListLoaded((ArrayList) second);
                return;
            default:
                throw new IllegalArgumentException("a0_2 case " + kind);
        }
    }
}
