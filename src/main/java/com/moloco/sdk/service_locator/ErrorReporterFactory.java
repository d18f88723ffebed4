package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorReporterImpl;
import com.moloco.sdk.internal.error.api.ErrorApi;
import com.moloco.sdk.internal.services.config.ConfigService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportHolder;

import kotlin.jvm.functions.Function0;

/**
 * Builds the error reporter from the cached config value and a new ErrorApi over the network
 * service and the persistent transport. The first call builds any of those three lazy values not
 * yet made. AnalyticsHolder.errorLazy caches the result.
 */
public final class ErrorReporterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ErrorReporterImpl((ConfigService) ConfigHolder.configLazy.getValue(), new ErrorApi(CoreServices.getNetworkService(), (PersistentTransport) PersistentTransportHolder.transportLazy.getValue()));
    }
}
