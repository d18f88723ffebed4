/*
 * Receives WebView download requests and, instead of downloading directly, opens a
 * SaveImageDialogFragment as a child of the browser fragment. The dialog gets the download URL,
 * the current page URL as referrer, and the MIME type. The user agent and content disposition are
 * unused, and the content length is only logged.
 */
package app.browser;

import android.os.Bundle;
import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;

import analytics.MessageBuilder;
import common.Logger2;
import bundles.BundleBuilder;

public final class DownloadStartListener implements DownloadListener {
    public final WebBrowserFragment2 browserFragment;

    public DownloadStartListener(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String disposition,
                                String mimeType, long contentLength) {
        Logger2 logger = WebBrowserFragment2.LOG;
        com.applovin.impl.adview.c0_2.b(MessageBuilder.buildMessage("onDownloadStart. Url:", url,
                ", mimeType:", mimeType,
                ", contentLength:"), contentLength, logger);

        WebBrowserFragment2 fragment = (WebBrowserFragment2) browserFragment;
        // The referrer is the WebView's page URL at the moment the download starts, and it may be
        // null.
        String referrerUrl = fragment.webView.getUrl();

        Fragment saveDialog = new WebBrowserFragment2.SaveImageDialogFragment();
        Bundle args = BundleBuilder.of("URL", url, "REFERRER_URL", referrerUrl);
        args.putString("MIME_TYPE", mimeType);
        // Arguments are set before the dialog is handed to the child fragment manager's
        // transaction, under the keys "URL", "REFERRER_URL" and "MIME_TYPE".
        saveDialog.setArguments(args);

        FragmentManager fm = fragment.getChildFragmentManager();
        b_2 ft = new b_2(fm);
        ft.c(0, saveDialog, "SaveImageDialogFragment", 1);
        ft.f(true);
    }
}
