// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.internal.services.ConfigRepository;
import com.moloco.sdk.internal.services.StorageProvider;
import com.moloco.sdk.internal.services.TrackerService;
import com.moloco.sdk.internal.services.UrlService;
import com.moloco.sdk.internal.services.UserTrackerProvider;
import com.moloco.sdk.internal.services.proto.ProtoConverter;
import com.moloco.sdk.internal.services.usertracker.UserTrackerCollector;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceRegistry;

public class EventService {
    public final StorageProvider storage;
    public final ConfigRepository config;
    public final UserTrackerProvider userTracker;
    public final UrlService urls;
    public final UserTrackerCollector collector;
    public final TrackerService tracker;
    public final ProtoConverter proto;
    public final CoreServiceRegistry registry;

    public EventService(StorageProvider storage, ConfigRepository config, UserTrackerProvider userTracker, UrlService urls,
                        UserTrackerCollector collector, TrackerService tracker, ProtoConverter proto, CoreServiceRegistry registry) {
        this.storage = storage;
        this.config = config;
        this.userTracker = userTracker;
        this.urls = urls;
        this.collector = collector;
        this.tracker = tracker;
        this.proto = proto;
        this.registry = registry;
    }
}
