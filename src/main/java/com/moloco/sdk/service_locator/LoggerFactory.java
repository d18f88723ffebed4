/*
 * Kind 0 builds a LoggerImpl from ContextHolder.get(null), kind 1 returns a fixed message about a
 * null or empty url, and other kinds return C9.b(). ServiceHolder.loggerLazy uses kind 0.
 */
package com.moloco.sdk.service_locator;

import com.inmobi.media.C9;
import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.LoggerImpl;

import kotlin.jvm.functions.Function0;

public final class LoggerFactory implements Function0 {
    public final int kind;
    public LoggerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        return  switch (kind) {
            case 0 -> new LoggerImpl(ContextHolder.get(null));
            case 1 -> "url is null or empty";
            default -> C9.b();
        };
    }
}
