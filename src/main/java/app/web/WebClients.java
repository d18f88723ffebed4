/*
 * Decides for each navigation whether a web view loads a link itself or hands it to another app. A
 * null link and http, https, file, about and blob links load in place. Any other scheme becomes an
 * intent, which is started from the activity only when some app resolves it.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view clients.
 */
public final class WebClients {
    /**
     * Keeps http(s) pages in the web view; other schemes (intent:, market:, mailto: ...) go to the
     * app that handles them, when there is one.
     */
    public static class BaseWebViewClient extends WebViewClient {
        public final Activity activity;

        public BaseWebViewClient() {
            this(null);
        }

        public BaseWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.startsWith("http://") || url.startsWith("https://")
                    || url.startsWith("file:") || url.startsWith("about:") || url.startsWith("blob:")) {
                return false;
            }
            if (activity != null) {
                try {
                    Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (url.startsWith("intent:")) {
                        // Limiting the parsed intent to browsable targets and clearing its
                        // component and selector means the link reaches only apps that accept
                        // browsable view links, never a component the link names.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                    }
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                } catch (Exception ignored) {
                    // no app for this link
                }
            }
            // Returns true even without an activity or a matching app, so the web view never tries
            // to load a non-web scheme itself.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload goes through the string one, so both callbacks follow the
            // same rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }
}
