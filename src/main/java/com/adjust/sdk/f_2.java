/*
 * Runnable holding a selector, a target and an argument. Cases 0 and 1 hand both objects to static
 * helpers. Case 2 forwards a FormatEvent through the RendererEvents listener chain. The default
 * case runs a task and then advances a SequentialExecutor.
 */
package com.adjust.sdk;

import core.ErrorCodes;

import executor.SequentialExecutor;

import render.FormatEvent;
import render.RendererEvents;

public final class f_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public f_2(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.v((ActivityHandler) target, (AdjustEvent) argument);
                return;
            case 1:
                com.mbridge.msdk.config.component.info.provider.subprovider.e_2.b(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.e_2) target,
                        (com.mbridge.msdk.config.component.info.provider.listener.a_2) argument);
                return;
            case 2:
                RendererEvents events = (RendererEvents) target;
                io.bidmachine.media3.exoplayer.d_2.a_2 eventListener = events.listener;
                int code = ErrorCodes.initMarker;
                // The event reaches the s field of the listener's enclosing instance, three
                // references away from events; a null at any link throws NullPointerException.
                eventListener.this$0.s.s((FormatEvent) argument);
                return;
            default:
                // In this case target is the task to run and argument is the executor to advance,
                // so both must be supplied in that order.
                Runnable safeListener = (Runnable) target;
                SequentialExecutor listener = (SequentialExecutor) argument;
                try {
                    safeListener.run();
                } finally {
                    // Because this is in finally, runNext is called whether or not the task
                    // throws, and any exception from the task still propagates after it.
                    listener.runNext();
                }
        }
    }
}
