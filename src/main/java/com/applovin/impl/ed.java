package com.applovin.impl;

import download.WebServiceListener;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 3: hands the web cast page address to its listener on the main thread.
 */
public final class ed implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ed(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((WebServiceListener) first).onAddressReady((String) second);
                return;
            default:
        }
    }
}
