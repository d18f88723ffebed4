/*
 * Adapts the DoubleCallback interface to a VerveViewHelper: each value received is handed
 * unchanged to the owner through setDoubleValue.
 */
package com.belrivia.ng.sdk.views;

import shared.DoubleCallback;

public final class DoubleForwarder implements DoubleCallback {
    public final VerveViewHelper owner;

    public DoubleForwarder(VerveViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Double value) {
        VerveViewHelper.setDoubleValue(owner, value);
    }
}
