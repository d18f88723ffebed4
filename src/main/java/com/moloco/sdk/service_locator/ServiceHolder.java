package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.StorageProvider;
import com.moloco.sdk.internal.services.UserTrackerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazy singletons for storage, user tracking, a storage service, URLs, logging, resize and data,
 * each built once on the first getValue. networkLazy holds the ClockServiceFactory result, which
 * getUserTracker returns as a UserTrackerProvider. analyticsLazy holds the StorageServiceFactory
 * result. getStorage casts storageLazy to StorageProvider.
 */
public final class ServiceHolder {
    public static final Lazy storageLazy = LazyKt.lazy(new ServiceStorageFactory(0));
    public static final Lazy networkLazy = LazyKt.lazy(new ClockServiceFactory(0));
    public static final Lazy analyticsLazy = LazyKt.lazy(new StorageServiceFactory(0));
    public static final Lazy urlLazy = LazyKt.lazy(new UrlServiceFactory(0));
    public static final Lazy loggerLazy = LazyKt.lazy(new LoggerFactory(0));
    public static final Lazy resizeLazy = LazyKt.lazy(new ResizeFactory(0));
    public static final Lazy dataLazy = LazyKt.lazy(new DataFactory(0));

    public static StorageProvider getStorage() {
        return (StorageProvider) storageLazy.getValue();
    }

    public static UserTrackerProvider getUserTracker() {
        return (UserTrackerProvider) networkLazy.getValue();
    }
}
