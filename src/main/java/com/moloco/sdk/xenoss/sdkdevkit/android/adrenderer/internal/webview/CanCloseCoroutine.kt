package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow

// Mirrors every change of the skip button state into canClose.
suspend fun CanCloseCoroutine(showSkipButton: MutableState<Boolean>, canClose: MutableStateFlow<Boolean>) {
    // Suspends while collecting. snapshotFlow emits only when the value read differs from the last
    // one.
    snapshotFlow(ReadBooleanState(showSkipButton)).collect(CanCloseEmitter(canClose))
}
