package com.applovin.impl;

import task.TaskRunner;

/**
 * R8 merged lambda: a kind and two captured values, the switch in run(). Cases of other callers
 * are added here by their parts.
 */
public final class ge_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ge_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // A queued task: it runs, then the queue hears that the next one may start.
                try {
                    ((Runnable) first).run();
                } finally {
                    ((TaskRunner.Callback) second).onTaskDone();
                }
                return;
            default:
                throw new IllegalArgumentException("ge_2 case " + kind);
        }
    }
}
