/*
 * Drives the web view inside a login bottom sheet. It copies each started URL into the sheet's URL
 * text, cancels pages with certificate errors and refuses navigation to about:blank. After a page
 * finishes, it schedules a delayed task built from the sheet. Finish events are debounced per URL
 * through a map of timestamps held by the sheet, so the sheet and this client share that state.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.SystemClock;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import logging.LogUtil;
import app.web.BaseWebViewClient;

import java.util.HashMap;

public final class BrowserWebViewClient extends BaseWebViewClient {
    public final LoginBottomSheet owner;
    
    public BrowserWebViewClient(LoginBottomSheet owner) {
        this.owner=owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        LoginBottomSheet.log.debug("onPageFinished, url: " + url + ", view.url: " + view.getUrl());
        LoginBottomSheet sheet = owner;
        HashMap extraHeaders = sheet.extraHeaders;
        LoginBottomSheet.log.debug("onUrlLoaded url==>" + url);
        // The map holds elapsedRealtime milliseconds per URL. A second finish for the same URL 500
        // ms after the last is dropped; one at 1500 ms is handled and its time replaced.
        Long lastLoad = (Long) extraHeaders.get(url);
        // Ignore repeated finish events for the same url within one second
        if (lastLoad != null && SystemClock.elapsedRealtime() - lastLoad < 1000L) {
            LogUtil.debug("Already trigger onUrlLoaded for url ", url, LoginBottomSheet.log);
        } else {
            // The time is stored before the URL checks, so a finish for about:blank or for a URL
            // the view no longer shows still restarts the one-second window.
            extraHeaders.put(url, SystemClock.elapsedRealtime());
            // Only a finish for the URL the view actually shows schedules work; a finish whose url
            // differs from view.getUrl() is skipped.
            if (!"about:blank".equals(url) && url != null && url.equals(view.getUrl())) {
                // new Handler() binds to the calling thread's looper, and the task runs one second
                // later on it.
                Handler handler = new Handler();
                handler.postDelayed(new com.applovin.impl.adview.z_2(sheet, 3), 1000L);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.debug("==> onPageStarted, url:", url, LoginBottomSheet.log);
        super.onPageStarted(view, url, favicon);
        LoginBottomSheet sheet = owner;
        // Only the sheet's own web view updates the URL text, and a null URL leaves the text as it
        // was.
        if (view == sheet.webView && url != null) {
            sheet.urlText.setText(url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LoginBottomSheet.log.error("onReceivedError, errorCode: " + errorCode + ", description: " + description + ", url: " + failingUrl, null);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LoginBottomSheet.log.debug("onReceivedSslError");
        // Cancelling stops the load instead of going on past the certificate error.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        LoginBottomSheet.log.debug("==> shouldOverrideUrlLoading, url:" + url);
        if ("about:blank".equals(url)) {
            LoginBottomSheet.log.debug("Don't go to about:blank");
            // Returning true keeps the web view from loading about:blank at all.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
