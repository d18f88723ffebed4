package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.UserTrackerDependency;
import com.moloco.sdk.internal.services.usertracker.UserTrackerImpl;

import kotlin.jvm.functions.Function0;

/**
 * Builds a UserTrackerImpl from the dependency cached in UserTrackerHolder, creating that
 * dependency first if needed. EventsHolder.userTrackerLazy holds the result.
 */
public final class UserTrackerFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new UserTrackerImpl((UserTrackerDependency) UserTrackerHolder.dependencyLazy.getValue());
    }
}
