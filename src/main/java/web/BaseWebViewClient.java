package web;

import android.webkit.WebViewClient;

/**
 * The app's base WebViewClient: pages load in the WebView itself.
 */
public class BaseWebViewClient extends WebViewClient {
}
