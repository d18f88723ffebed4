/*
 * Kind 0 makes a new ConfigStore, and any other kind returns B5.c(). ConfigHolder.configLazy uses
 * kind 0, and ErrorReporterFactory reads that value as a ConfigService.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.B5;
import com.moloco.sdk.internal.services.config.ConfigStore;

import kotlin.jvm.functions.Function0;

public final class ConfigDefaultFactory implements Function0 {
    public final int kind;
    public ConfigDefaultFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return new ConfigStore();
            default: return B5.c();
        }
    }
}
