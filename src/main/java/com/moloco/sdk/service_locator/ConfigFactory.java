/*
 * Kind 0 builds a ConfigServiceImpl from ContextHolder.get(null) and ServiceHolder's user tracker
 * provider, so building it builds that provider first if needed. Other kinds return u70.t_2.b.
 * NetworkHolder.configLazy uses kind 0.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.ConfigServiceImpl;

import kotlin.jvm.functions.Function0;

public final class ConfigFactory implements Function0 {
    public final int kind;
    public ConfigFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new ConfigServiceImpl(ContextHolder.get(null), ServiceHolder.getUserTracker());
            }
            default -> {
                return u70.t_2.b;
            }
        }
    }
}
