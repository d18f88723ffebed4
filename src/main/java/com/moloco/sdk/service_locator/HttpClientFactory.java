/*
 * Kind 0 invokes the two ServiceHolder providers for storage and user tracker data, wraps a new
 * HttpClientImpl with y40.i_2.a and returns it. Other kinds return u70.x_2.b.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.http.HttpClientImpl;
import com.moloco.sdk.internal.services.StorageData;
import com.moloco.sdk.internal.services.UserTrackerData;

import kotlin.jvm.functions.Function0;

public final class HttpClientFactory implements Function0 {
    public final int kind;
    public HttpClientFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // NetworkHolder.httpLazy caches this result, so this data is read once, when the
                // client is first built.
                StorageData invoke = ServiceHolder.getStorage().invoke();
                UserTrackerData invoke2 = ServiceHolder.getUserTracker().invoke();
                return y40.i_2.a(new HttpClientImpl(invoke, invoke2));
            }
            default -> {
                return u70.x_2.b;
            }
        }
    }
}
