/*
 * Function0 that gates the close callback on the can-close flow. Each invoke reads the flow's
 * current value, calls onClose only if it is true, and returns Unit either way.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/** The close button's action (AdWebViewFactory): closes only once closing is allowed. */
public final class ParamKey implements Function0<Unit> {
    public final MutableStateFlow<Boolean> canClose;
    public final Function0<?> onClose;

    public ParamKey(MutableStateFlow<Boolean> canClose, Function0<?> onClose) {
        this.canClose = canClose;
        this.onClose = onClose;
    }

    @Override
    public Unit invoke() {
        // A null or false value means closing is not allowed yet, so the tap does nothing.
        if (Boolean.TRUE.equals(canClose.getValue())) {
            onClose.invoke();
        }
        return Unit.INSTANCE;
    }
}
