package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.EventServiceImpl;
import com.moloco.sdk.internal.services.LifecycleServiceImpl;

import kotlin.jvm.functions.Function0;

/**
 * Builds the lifecycle service from ProcessLifecycleOwner.get() and the cached event service. The
 * first call therefore also builds the event and analytics services.
 */
public final class LifecycleServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new LifecycleServiceImpl(androidx.lifecycle.ProcessLifecycleOwner.get(), (EventServiceImpl) AnalyticsHolder.eventLazy.getValue());
    }
}
