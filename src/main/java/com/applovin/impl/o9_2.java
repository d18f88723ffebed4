package com.applovin.impl;


import com.drasavik.main.ui.activity.MainActivity;


/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class o9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // MainActivity, failed-download notification: the launch source is handled.
                MainActivity activity = (MainActivity) target;
                activity.launchFrom = null;
                return;
            }
            default:
                throw new IllegalArgumentException("o9_2 case " + kind);
        }
    }
}
