package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the crash service from CrashServiceFactory kind 0, built on the first getValue.
 */
public final class CrashServiceHolder {
    public static final Lazy crashLazy = LazyKt.lazy(new CrashServiceFactory(0));
}
