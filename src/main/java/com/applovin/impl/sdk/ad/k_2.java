package com.applovin.impl.sdk.ad;

/**
 * The playlist popup a playlist adapter belongs to (b): its rows hand their clicks to the popup's
 * listener through it.
 */
public final class k_2 {
    public final Object b;

    public k_2(Object b) {
        this.b = b;
    }
}
