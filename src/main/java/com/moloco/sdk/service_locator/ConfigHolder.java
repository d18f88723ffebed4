package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the ConfigStore, created on the first getValue and reused afterwards.
 */
public final class ConfigHolder {
    public static final Lazy configLazy = LazyKt.lazy(new ConfigDefaultFactory(0));
}
