/*
 * Runs a captured action on a FloatingVideoPlayManagerImpl; every kind takes the single branch,
 * which refreshes the count.
 */
package com.applovin.impl;

import floating.player.FloatingVideoPlayManagerImpl;

/** R8 merged runnable (target, kind): kind 4 refreshes the floating window's page info once loaded. */
public final class cc_2 implements Runnable {
    public final Object target;
    public final int kind;

    public cc_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                FloatingVideoPlayManagerImpl manager = (FloatingVideoPlayManagerImpl) target;
                // The refresh is skipped unless both the playback controller and the floating view
                // are set.
                if (manager.playbackController != null && manager.floatingView != null) {
                    manager.refreshCount();
                }
                break;
            }
        }
    }
}
