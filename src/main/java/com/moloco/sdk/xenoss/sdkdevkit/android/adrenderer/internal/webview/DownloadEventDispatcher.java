/*
 * Function0 that reads the can-close flow's current value and runs the close-or-skip callback only
 * when that value is true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/** The close or skip button's action (SkippableAdWebViewFactory): acts only once closing is allowed. */
public final class DownloadEventDispatcher implements Function0<Unit> {
    public final MutableStateFlow<Boolean> canClose;
    public final Function0<?> onCloseOrSkip;

    public DownloadEventDispatcher(MutableStateFlow<Boolean> canClose, Function0<?> onCloseOrSkip) {
        this.canClose = canClose;
        this.onCloseOrSkip = onCloseOrSkip;
    }

    @Override
    public Unit invoke() {
        // The value is read at tap time, so a tap made before closing is allowed is dropped, not
        // queued. Boolean.TRUE.equals treats a null value as false without unboxing.
        if (Boolean.TRUE.equals(canClose.getValue())) {
            onCloseOrSkip.invoke();
        }
        return Unit.INSTANCE;
    }
}
