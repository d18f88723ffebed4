package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import k0.n1_2;

public final class ReadBooleanState implements q60.a_2 {
    public final n1_2 state;

    public ReadBooleanState(n1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Boolean value = (Boolean) this.state.getValue();
        // Throws NullPointerException when the state holds null, instead of returning null.
        value.getClass();
        return value;
    }
}
