/*
 * Both constructors call init after the superclass setup, so every instance gets the same
 * settings.
 */
package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView: JavaScript, DOM storage and zoom on, as the browser pages need.
 */
public class BaseWebView extends WebView {
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        // With overview mode, pages open zoomed out to their full width.
        settings.setUseWideViewPort(true);
        // Pages may start audio or video without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
