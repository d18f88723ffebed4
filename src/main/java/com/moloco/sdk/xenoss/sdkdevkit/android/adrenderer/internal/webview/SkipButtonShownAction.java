package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Tells the skippable ad's owner that its skip button is shown. */
public final class SkipButtonShownAction implements Function0<Unit> {
    public final Function0<?> onSkipButtonShown;

    public SkipButtonShownAction(Function0<?> onSkipButtonShown) {
        this.onSkipButtonShown = onSkipButtonShown;
    }

    @Override
    public Unit invoke() {
        onSkipButtonShown.invoke();
        return Unit.INSTANCE;
    }
}
