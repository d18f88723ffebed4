/*
 * Chooses between two actions on the captured value by id. Id 0 wraps the captured WebView in a
 * transparent, full-size FrameLayout for the given Context. Any other id stages the fields of the
 * captured InstallReferrerDetails in a SharedPreferences editor and removes the keys whose values
 * are null. Nothing here calls apply or commit, so the caller must persist the edits.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import prefs.EditorExtensions
import referrer.InstallReferrerDetails

class WebViewLambda(
    private val captured: Any?,
    private val id: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (id) {
        0 -> {
            val webView = captured as WebView
            FrameLayout(argument as Context).apply {
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.visibility = WebView.VISIBLE
                // Unlike wrapInFrameLayout, this does not detach the WebView first, so it must
                // have no parent or addView throws.
                addView(webView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
        }
        else -> (argument as SharedPreferences.Editor).let { editor -> (captured as InstallReferrerDetails).run {
            val referrerUrl = this.referrerUrl
            if (referrerUrl == null) editor.remove("install_referrer_url") else editor.putString("install_referrer_url", referrerUrl)
            val installVersion = this.installVersion
            if (installVersion == null) editor.remove("install_version") else editor.putString("install_version", installVersion)
            // The timestamp fields go through EditorExtensions.putOrRemove and not through the
            // inline null checks used for the other fields.
            EditorExtensions.putOrRemove(editor, "install_referrer_click_sec", this.referrerClickTimestampSeconds)
            EditorExtensions.putOrRemove(editor, "install_begin_sec", this.installBeginTimestampSeconds)
            EditorExtensions.putOrRemove(editor, "install_referrer_click_server_sec", this.referrerClickTimestampServerSeconds)
            EditorExtensions.putOrRemove(editor, "install_begin_server_sec", this.installBeginTimestampServerSeconds)
            val googlePlayInstant = this.googlePlayInstant
            if (googlePlayInstant == null) {
                editor.remove("is_google_play_instant")
            } else {
                // The value is stored as an int, so true becomes 1 and false becomes 0. A null
                // value removes the key instead.
                editor.putInt("is_google_play_instant", if (googlePlayInstant) 1 else 0)
            }
            Unit
        } }
    }
}
