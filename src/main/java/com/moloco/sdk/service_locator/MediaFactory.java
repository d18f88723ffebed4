/*
 * Function0 that, for kind 0, builds a MediaService on the context from ContextHolder and returns
 * Unit for any other kind.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy factory of the media service (kind 0).
 */
public final class MediaFactory implements Function0 {
    public final int kind;

    public MediaFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call with kind 0 creates a new instance.
        return kind == 0 ? new MediaService(ContextHolder.get(null)) : Unit.INSTANCE;
    }
}
