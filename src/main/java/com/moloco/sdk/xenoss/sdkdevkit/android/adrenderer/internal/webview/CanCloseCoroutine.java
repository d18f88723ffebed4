/*
 * Function2 that keeps the skip button's visibility state and the can-close flow. When invoked, it
 * hands both, with the given continuation, to CanCloseCoroutineKt.CanCloseCoroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/** The launched effect of WebViewContentLambda: runs CanCloseCoroutine(showSkipButton, canClose). */
public final class CanCloseCoroutine implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final MutableState<Boolean> showSkipButton;
    public final MutableStateFlow<Boolean> canClose;

    public CanCloseCoroutine(MutableState<Boolean> showSkipButton, MutableStateFlow<Boolean> canClose, Continuation<?> completion) {
        this.showSkipButton = showSkipButton;
        this.canClose = canClose;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        // The suspend function's result is returned as is. The caller gets either its value or the
        // suspension marker, and the coroutine later resumes through the continuation passed here.
        return CanCloseCoroutineKt.CanCloseCoroutine(showSkipButton, canClose, continuation);
    }
}
