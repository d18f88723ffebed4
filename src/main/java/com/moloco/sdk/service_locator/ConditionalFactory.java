/*
 * Kind 0 builds a TrackerServiceImpl from ContextHolder.get(null), and any other kind returns
 * Unit.INSTANCE. CoreServices.trackerLazy uses kind 0, and EventsHolder passes that tracker into
 * each EventService.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.TrackerServiceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalFactory implements Function0 {
    public final int kind;
    public ConditionalFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new TrackerServiceImpl(ContextHolder.get(null));
            }
            default -> {
                return Unit.INSTANCE;
            }
        }
    }
}
