package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.ConfigRepository;
import com.moloco.sdk.internal.services.TrackerService;
import com.moloco.sdk.internal.services.UrlService;
import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.internal.services.proto.ProtoConverter;
import com.moloco.sdk.internal.services.usertracker.UserTrackerCollector;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds lazy values for the user tracker, the user tracker storage and the events settings.
 * createEventService builds a new EventService on every call from eight dependencies gathered from
 * ServiceHolder, NetworkHolder, CoreServices and this class. The first call builds any of them not
 * yet made. userTrackerStorageLazy holds a UserTrackerServiceImpl, passed here as the
 * UserTrackerCollector; its factory reads userTrackerLazy.
 */
public final class EventsHolder {
    public static final Lazy userTrackerLazy = LazyKt.lazy(new UserTrackerFactory());
    public static final Lazy userTrackerStorageLazy = LazyKt.lazy(new UserTrackerStorageFactory());
    public static final Lazy eventsLazy = LazyKt.lazy(new EventsFactory());

    public static EventService createEventService() {
        return new EventService(ServiceHolder.getStorage(), (ConfigRepository) NetworkHolder.configLazy.getValue(), ServiceHolder.getUserTracker(), (UrlService) ServiceHolder.urlLazy.getValue(), (UserTrackerCollector) userTrackerStorageLazy.getValue(), (TrackerService) CoreServices.trackerLazy.getValue(), (ProtoConverter) CoreServices.protoLazy.getValue(), (CoreServiceRegistry) eventsLazy.getValue());
    }

}
