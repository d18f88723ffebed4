package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.events.EventsDefaults;
import com.moloco.sdk.internal.services.events.EventsSettings;

import kotlin.jvm.functions.Function0;

/**
 * Creates an EventsSettings whose config is EventsDefaults.DEFAULT_SETTINGS.
 * EventsHolder.eventsLazy caches it, and callers cast it to CoreServiceRegistry.
 */
public final class EventsFactory implements Function0 {
    @Override
    public final Object invoke() {
        EventsSettings eventsSettings = new EventsSettings();
        eventsSettings.config = EventsDefaults.DEFAULT_SETTINGS;
        return eventsSettings;
    }
}
