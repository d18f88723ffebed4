/*
 * Supplies the current value of a Compose Boolean state each time it is invoked, not a value
 * captured at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.MutableState;

public final class ReadBooleanState implements q60.a_2<Boolean> {
    public final MutableState<Boolean> state;

    public ReadBooleanState(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Boolean invoke() {
        Boolean value = this.state.getValue();
        // getClass() makes a null state value throw NullPointerException here instead of being
        // returned.
        value.getClass();
        return value;
    }
}
