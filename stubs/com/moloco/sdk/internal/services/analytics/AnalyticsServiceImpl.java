// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services.analytics;

import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceRegistry;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportStorage;

public class AnalyticsServiceImpl implements AnalyticsService {
    public final TransportStorage transport;
    public final EventService events;
    public final CoreServiceRegistry registry;

    public AnalyticsServiceImpl(TransportStorage transport, EventService events, CoreServiceRegistry registry) {
        this.transport = transport;
        this.events = events;
        this.registry = registry;
    }
}
