package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.usertracker.FileSignatureMatcher;
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl;
import com.moloco.sdk.internal.services.usertracker.UserTrackerStorage;

import kotlin.jvm.functions.Function0;

/**
 * Builds a UserTrackerServiceImpl from a new FileSignatureMatcher and the cached user tracker cast
 * to UserTrackerStorage. EventsHolder.userTrackerStorageLazy caches it and hands it out as a
 * UserTrackerCollector.
 */
public final class UserTrackerStorageFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new UserTrackerServiceImpl(new FileSignatureMatcher(), (UserTrackerStorage) EventsHolder.userTrackerLazy.getValue());
    }
}
