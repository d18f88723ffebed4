/*
 * Kind 0 assembles a crash service from a CrashReporter. The reporter gets a list holding one
 * CrashFilter, an ErrorApi over the network service and the persistent transport, and a fresh
 * AcmRecorderImpl. Any other kind returns B5.a(). CrashServiceHolder uses kind 0, so this assembly
 * runs once.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.B5;
import com.moloco.sdk.acm.recorder.AcmRecorderImpl;
import com.moloco.sdk.internal.error.api.ErrorApi;
import com.moloco.sdk.internal.error.crash.CrashReporter;
import com.moloco.sdk.internal.error.crash.CrashServiceImpl;
import com.moloco.sdk.internal.error.crash.filters.CrashFilter;
import com.moloco.sdk.internal.services.NetworkService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CrashServiceFactory implements Function0 {
    public final int kind;
    public CrashServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        return  switch (kind) {
            case 0 -> {
                List list = CollectionsKt.listOf(new CrashFilter());
                // Reading these two lazy values builds the network service and the persistent
                // transport if no earlier call has built them.
                NetworkService networkService = CoreServices.getNetworkService();
                PersistentTransport value = (PersistentTransport) PersistentTransportHolder.transportLazy.getValue();
                yield new CrashServiceImpl(new CrashReporter(list, new ErrorApi(networkService, value), new AcmRecorderImpl(null)));
            }
            default -> B5.a();
        };
    }
}
