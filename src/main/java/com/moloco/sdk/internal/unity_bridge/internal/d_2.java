package com.moloco.sdk.internal.unity_bridge.internal;

import app.download.view.TaskDetailView;
import app.summary.TaskSummary;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 2: the vault playlist's tasks, loaded off the main thread, reach the list on it.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((TaskDetailView) first).showTaskSummary((TaskSummary) second);
                return;
            default:
        }
    }
}
