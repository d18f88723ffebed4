package com.belrivia.ng.sdk.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import shared.SdkFlags;

/**
 * A {@code WebView} whose destroy() always runs on the main thread.
 */
public class SafeWebView extends WebView {
    public static boolean sReady = false;

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public final void destroy() {
        // WebView calls belong on the main thread. The view is detached from its parent and
        // cleared of children before super.destroy(), so a destroyed view is never left in a
        // layout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            int flag = SdkFlags.value;
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            removeAllViews();
            super.destroy();
            return;
        }
        // Not on the main thread: hand the destroy over to the main looper
        new Handler(Looper.getMainLooper()).post(new SafeWebViewTask(this, 0));
    }
}
