package com.moloco.sdk.service_locator;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory of the ad renderer service of CoreServices.
 */
public final class TertiaryServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return CoreServices.createAdRendererService();
    }
}
