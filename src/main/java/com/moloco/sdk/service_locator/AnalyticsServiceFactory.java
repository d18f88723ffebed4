package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceRegistry;

import kotlin.jvm.functions.Function0;

/**
 * Builds the analytics service from the transport storage, the eventsLazy value and a new
 * EventService. A fresh EventService is created on each invoke.
 */
public final class AnalyticsServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new AnalyticsServiceImpl(NetworkHolder.getPersistentTransport(), EventsHolder.createEventService(), (CoreServiceRegistry) EventsHolder.eventsLazy.getValue());
    }
}
