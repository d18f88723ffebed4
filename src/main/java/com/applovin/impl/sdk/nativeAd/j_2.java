package com.applovin.impl.sdk.nativeAd;

import app.function.Supplier;

/**
 * R8 merged lambda with one captured target (b): the upgrade screen's sku list hands clicks to
 * its AppRalviLinActivity through it; as a message supplier its text is the target's text.
 */
public final class j_2 implements Supplier<String> {
    public final Object b;

    public j_2(Object b) {
        this.b = b;
    }

    @Override
    public String get() {
        return String.valueOf(b);
    }
}
