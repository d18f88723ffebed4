/*
 * Kind 0 builds a ResizeServiceImpl from ContextHolder.get(null), and any other kind returns a
 * fixed message saying mraid.resize is not supported. ServiceHolder.resizeLazy uses kind 0, so one
 * instance is built and reused.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.ResizeServiceImpl;

import kotlin.jvm.functions.Function0;

public final class ResizeFactory implements Function0 {
    public final int kind;
    public ResizeFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new ResizeServiceImpl(ContextHolder.get(null));
            }
            default -> {
                return "mraid.resize is not supported";
            }
        }
    }
}
