/*
 * Chooses between two actions on the captured value by id. Id 0 returns the disposal result for a
 * WebView effect. Any other id resets the run attempt count of one work spec row in SQLite and
 * returns the result of the call that follows.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.sqlite.SQLiteConnection

class WebViewDisposableLambda(
    private val captured: Any?,
    private val id: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (id) {
        0 -> (argument as DisposableEffectScope).let {
            val webView = captured as WebView
            // This object is returned as the effect's result; the scope itself is not used.
            BottomTipsDialogFragment(webView)
        }
        else -> (argument as SQLiteConnection).let { connection ->
            val workSpecId = captured as String
            connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                .run {
                    try {
                        this.bindText(1, workSpecId)
                        this.step()
                        v7.j_2.a(connection)
                    } finally {
                        // Closing in finally releases the statement even if binding or stepping
                        // throws.
                        this.close()
                    }
                }
        }
    }
}
