/*
 * Hosts ad-style web content in a WebView that cannot scroll, zoom or overscroll, with JavaScript
 * and DOM storage on and media allowed to play without a gesture. Size and configuration changes
 * post updateScreenMetrics to the main thread. That method refreshes the screen, max-size, default
 * and current rectangles in screenMetrics and, if any changed while the controller is ready and
 * not hidden, injects a string of mraid setter calls. Window visibility drives pause and resume,
 * which also mute or unmute audio where supported. The owner must set attached to true before
 * metric updates take effect, and destroy turns them off for good.
 */
package app.mraid2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import common.jsonStringValue
import util.MainThread
import util.Rectangle
import util.displayMetrics
import java.lang.ref.WeakReference

internal class MraidWebView @SuppressLint("SetJavaScriptEnabled") constructor(
    context: Context,
    controller: MediaSessionState
) : WebView(context) {

    private val gestureHelper = TouchGestureHelper(context)
    private val screenMetrics = MraidScreenMetrics(context)
    /**
     * Held weakly so this view does not keep the controller alive; the controller getter returns
     * null once it is collected or after destroy clears it.
     */
    private val controllerRef = WeakReference(controller)

    private var listener: MraidMarker? = null
    /**
     * Set from outside this class; updateScreenMetrics returns at once while it is false, so
     * metrics stay stale until a caller sets it true.
     */
    var attached = false
    /**
     * Set only in destroy and never reset, so every later updateScreenMetrics call is a no-op.
     */
    private var destroyed = false

    var mraidWebViewListener: MraidMarker?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Time of the last click on this WebView, in milliseconds.
     */
    val clickTimeMs: Long
        get() = gestureHelper.touchState.clickTimestampMs

    val controller: MediaSessionState?
        get() = controllerRef.get()

    val mraidScreenMetrics: MraidScreenMetrics
        get() = screenMetrics

    init {
        // Basic view configuration
        isScrollContainer = false
        isVerticalScrollBarEnabled = false
        setVerticalScrollbarOverlay(false)
        isHorizontalScrollBarEnabled = false
        setHorizontalScrollbarOverlay(false)
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        isFocusableInTouchMode = false

        // Every touch passes through the gesture helper first, which is where clickTimeMs gets its
        // timestamp.
        setOnTouchListener(TouchListener())

        // A single client instance from the companion object is shared by every MraidWebView.
        webChromeClient = chromeClient

        with(settings) {
            setSupportZoom(false)
            // Need JavaScript
            javaScriptEnabled = true
            domStorageEnabled = true
            // Do not require a user gesture for media playback
            mediaPlaybackRequiresUserGesture = false

        }

        // Set background explicitly to transparent.
        setBackgroundColor(Color.TRANSPARENT)
    }

    private inner class TouchListener : OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The helper gets each event before the action check, so it also sees moves and
            // cancels.
            gestureHelper.onTouchEvent(event)

            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    // Focus is requested only on press and release, and only when the view does
                    // not already hold it.
                    if (!v.hasFocus()) {
                        v.requestFocus()
                    }
                }
            }

            // Don't consume the event.
            return false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MraidLogger.logLazy("MraidWebView") {
            "onConfigurationChanged: ${
                when (newConfig.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
                    Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
                    Configuration.ORIENTATION_UNDEFINED -> "UNDEFINED"
                    else -> "UNKNOWN"
                }
            }"
        }
        // Update will be short-circuited if not attached/destroyed.
        MainThread.post { updateScreenMetrics() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Posting defers the read until the current layout pass has finished, so widths and screen
        // locations are settled.
        super.onSizeChanged(w, h, oldw, oldh)
        // Update will be short-circuited if not attached/destroyed.
        MainThread.post { updateScreenMetrics() }
    }

    fun updateScreenMetrics() {
        // Avoid update if not attached or already destroyed
        if (!attached || destroyed) {
            return
        }

        val context = context
        // With no View parent, the default position is measured from this view itself.
        val parentView = (parent as? View) ?: this

        var changed = false
        val metrics = context.displayMetrics
        val displayWidth = metrics.widthPixels
        val displayHeight = metrics.heightPixels

        val screenSize = screenMetrics.screenSize
        val screenSizeDp = screenMetrics.screenSizeDp

        // For example, a stored size of 1080x1920 and a rotated display of 1920x1080 differ, so
        // screenSize becomes (0,0,1920,1080) and its dp copy is recomputed.
        if (screenSize.width() != displayWidth || screenSize.height() != displayHeight) {
            screenSize.set(0, 0, displayWidth, displayHeight)
            Rectangle.updateWith(screenSizeDp, screenSize, screenMetrics.context)
            changed = true
        }

        // Shared buffer; each getLocationOnScreen call overwrites both entries with x and y.
        val location = IntArray(2)

        // Update root view's properties
        val current = (DimensionUtility.getApplicationView(context, parentView) as? ViewGroup) ?: parentView

        // These root bounds become maxSize. The root is the application view when that is a
        // ViewGroup, otherwise the parent.
        current.getLocationOnScreen(location)
        // Kotlin's Boolean or evaluates its argument even when changed is already true, so each of
        // the three rectangles is always refreshed.
        changed =
            changed or screenMetrics.updateBounds(
                screenMetrics.maxSize, screenMetrics.maxSizeDp,
                location[0], location[1], current.width, current.height
            )

        // Update parent view's properties
        parentView.getLocationOnScreen(location)
        changed =
            changed or screenMetrics.updateBounds(
                screenMetrics.defaultPosition, screenMetrics.defaultPositionDp,
                location[0], location[1], parentView.width, parentView.height
            )

        // Update state properties
        this.getLocationOnScreen(location)
        changed =
            changed or screenMetrics.updateBounds(
                screenMetrics.currentPosition, screenMetrics.currentPositionDp,
                location[0], location[1], this.width, this.height
            )

        // If anything happened to have changed, fire change notifications
        if (changed) {
            // The notification goes through the listener cast to ControllerCallback and that
            // callback's controller, not through controllerRef.
            listener?.let { l ->
                val mraidListener = l as MediaSessionState.ControllerCallback
                val mraidController = mraidListener.controller
                // When this skips injection, the stored metrics are still updated. A later call
                // then injects only if something changes again.
                if (mraidController.isReady.get() && mraidController.viewState != ViewState.HIDDEN) {
                    val maxSizeDp = screenMetrics.maxSizeDp
                    val currentPositionDp = screenMetrics.currentPositionDp
                    // With screenSizeDp 360x640 and maxSizeDp 360x592, this begins
                    // "mraid.setScreenSize(360,640);mraid.setMaxSize(360,592);". The two positions
                    // are embedded as JSON, and the size event gets the current dp width and
                    // height.
                    val newState =
                        ("mraid.setScreenSize(${screenSizeDp.width()},${screenSizeDp.height()})"
                            + ";mraid.setMaxSize(${maxSizeDp.width()},${maxSizeDp.height()})"
                            + ";mraid.setCurrentPosition(${currentPositionDp.jsonStringValue})"
                            + ";mraid.setDefaultPosition(${screenMetrics.defaultPositionDp.jsonStringValue})"
                            + ";mraid.fireSizeChangeEvent(${currentPositionDp.width()},${currentPositionDp.height()})"
                            + ";")

                    mraidController.injectJavaScript(newState)
                }
            }
        }
    }

    /**
     * Any value other than VISIBLE, such as INVISIBLE or GONE, pauses the view.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility == View.VISIBLE) {
            resume()
        } else {
            pause()
        }
    }

    /**
     * Errors from onPause are logged and swallowed, so muting still runs after a failure.
     */
    fun pause() {
        MraidLogger.logLazy("MraidWebView") { "onPause" }
        try {
            onPause()
        } catch (ex: Throwable) {
            MraidLogger.logError("MraidWebView", ex)
        }
        // Mute WebView's audio
        setAudioMuted(true)
    }

    /**
     * Mirrors pause: errors from onResume are logged and audio is unmuted regardless.
     */
    fun resume() {
        MraidLogger.logLazy("MraidWebView") { "onResume" }
        try {
            onResume()
        } catch (ex: Throwable) {
            MraidLogger.logError("MraidWebView", ex)
        }
        // Un-mute WebView's audio
        setAudioMuted(false)
    }

    /**
     * Both flags change before teardown, so an updateScreenMetrics call already posted returns
     * early when it runs.
     */
    override fun destroy() {
        // Mark as detached
        attached = false
        // Mark as destroyed
        destroyed = true
        // Destroy
        try {
            stopLoading()
            loadUrl("")
            pause()
            removeAllViews()
            super.destroy()
        } catch (ex: Throwable) {
            MraidLogger.logError("MraidWebView", ex)
        }

        // Kept outside the try so the reference is cleared even if any teardown step throws.
        controllerRef.clear()
    }

    override fun computeScroll() { // no-op
    }

    // Overriding this method to prevent overscroll
    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int,
        scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int,
        maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        return false
    }

    private fun setAudioMuted(muted: Boolean) {
        try {
            // When the feature is missing, only an error is logged and the mute state is left
            // unchanged.
            if (WebViewFeature.isFeatureSupported("MUTE_AUDIO")) {
                WebViewCompat.setAudioMuted(this, muted)
                MraidLogger.logLazy("MraidWebView") { "setAudioMuted: $muted" }
            } else {
                MraidLogger.logErrorLazy("MraidWebView") { "setAudioMuted: not supported" }
            }
        } catch (ex: Throwable) {
            MraidLogger.logError("MraidWebView", ex)
        }
    }

    private companion object {
        /**
         * Created once per process, when the companion is first used, and reused by all instances.
         */
        private val chromeClient = MraidChromeClient()
    }
}
