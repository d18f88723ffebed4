/*
 * Copies each Boolean the flow emits into canClose. Setting a value equal to the current one does
 * not notify canClose's collectors.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CanCloseEmitter(private val canClose: MutableStateFlow<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        canClose.value = value
    }
}
