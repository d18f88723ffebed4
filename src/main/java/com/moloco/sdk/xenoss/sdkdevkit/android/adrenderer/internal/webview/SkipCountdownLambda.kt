/*
 * Runs one of two actions chosen by id, with first and second as its inputs. Id 0 reveals the skip
 * button when the countdown ends. Any other id removes a network callback from a shared collection
 * while holding a lock.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import com.moloco.sdk.internal.MolocoLogger

class SkipCountdownLambda(
    private val id: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        0 -> {
            MolocoLogger.info(
                "AdWebViewRenderer",
                "Countdown finished - skip button is now available"
            )
            val showSkipButton = first as MutableState<Boolean>
            val onSkipButtonShown = second as () -> Any?
            showSkipButton.value = true
            // Runs after the state becomes true, so the callback already sees the button as shown.
            onSkipButtonShown.invoke()
            Unit
        }
        else -> {
            val callback = first as t8.e_2
            val cm = second as ConnectivityManager
            synchronized(t8.j_2.b) {
                t8.j_2.c.remove(callback)
                // Only the last callback to leave unregisters the shared system callback and
                // resets the shared fields. Callbacks that remain keep receiving updates.
                if (t8.j_2.c.isEmpty()) {
                    androidx.work.Logger.get().debug(t8.m_2.a, "NetworkRequestConstraintController unregister shared callback")
                    cm.unregisterNetworkCallback(t8.j_2.a)
                    t8.j_2.d = null
                    t8.j_2.e = false
                }
            }
            Unit
        }
    }
}
