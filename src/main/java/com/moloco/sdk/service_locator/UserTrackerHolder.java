package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the user tracker dependency from UserTrackerDependencyFactory kind 0, built once.
 */
public final class UserTrackerHolder {
    public static final Lazy dependencyLazy = LazyKt.lazy(new UserTrackerDependencyFactory(0));
}
