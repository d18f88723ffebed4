package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy factory of the ad renderer service that media playback runs in (kind 0).
 */
public final class SecondaryMediaFactory implements Function0 {
    public final int kind;

    public SecondaryMediaFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return kind == 0 ? new AdRendererService(ContextHolder.get(null)) : Unit.INSTANCE;
    }
}
