package com.moloco.sdk.service_locator;

import com.moloco.sdk.acm.recorder.AcmRecorderImpl;
import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.CoreServiceImpl;

import kotlin.jvm.functions.Function0;

/**
 * Builds a new CoreServiceImpl on each invoke from ContextHolder.get(null) and a fresh
 * AcmRecorderImpl constructed with null.
 */
public final class CoreServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new CoreServiceImpl(ContextHolder.get(null), new AcmRecorderImpl(null));
    }
}
