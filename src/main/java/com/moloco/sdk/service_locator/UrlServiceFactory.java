/*
 * Kind 0 builds a UrlServiceImpl from ContextHolder.get(null). Any other kind returns a fixed
 * message that a url cannot open without a webView click. ServiceHolder.urlLazy uses kind 0.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ContextHolder;
import com.moloco.sdk.internal.services.UrlServiceImpl;

import kotlin.jvm.functions.Function0;

public final class UrlServiceFactory implements Function0 {
    public final int kind;
    public UrlServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        return  switch (kind) {
            case 0 -> new UrlServiceImpl(ContextHolder.get(null));
            default -> "Can't open url because webView wasn't clicked";
        };
    }
}
