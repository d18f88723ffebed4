package app.listener;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

/**
 * After the tips dialog about a page that can't be used here is closed, the web view leaves that
 * page.
 */
public final class ViewResultListener implements FragmentResultListener {
    public final WebView webView;

    public ViewResultListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
