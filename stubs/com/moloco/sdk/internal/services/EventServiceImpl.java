// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services;

import com.moloco.sdk.internal.services.analytics.AnalyticsService;

public class EventServiceImpl {
    public final AnalyticsService analytics;
    public final NetworkService network;

    public EventServiceImpl(AnalyticsService analytics, NetworkService network) {
        this.analytics = analytics;
        this.network = network;
    }
}
