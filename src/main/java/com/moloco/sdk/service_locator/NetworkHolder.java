/*
 * Lazy singletons for the HTTP client, the config service, the persistent transport and the
 * transport storage, each built on the first getValue. getPersistentTransport reads
 * persistentLazy, not transportLazy, and returns it as TransportStorage. getHttpClient returns the
 * y40.c_2 client.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportStorage;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkHolder {
    public static final Lazy httpLazy = LazyKt.lazy(new HttpClientFactory(0));
    public static final Lazy configLazy = LazyKt.lazy(new ConfigFactory(0));
    public static final Lazy transportLazy = LazyKt.lazy(new PersistentTransportFactory(0));
    public static final Lazy persistentLazy = LazyKt.lazy(new TransportStorageFactory(0));

    public static y40.c_2 getHttpClient() {
        return (y40.c_2) httpLazy.getValue();
    }

    public static TransportStorage getPersistentTransport() {
        return (TransportStorage) persistentLazy.getValue();
    }
}
