package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.EventServiceImpl;
import com.moloco.sdk.internal.services.analytics.AnalyticsService;

import kotlin.jvm.functions.Function0;

/**
 * Builds an EventServiceImpl from the cached analytics and network services.
 * AnalyticsHolder.eventLazy holds the result, and LifecycleServiceFactory consumes it.
 */
public final class EventServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new EventServiceImpl((AnalyticsService) AnalyticsHolder.analyticsLazy.getValue(), CoreServices.getNetworkService());
    }
}
