/*
 * Drives the swipe-refresh spinner of one of two web screens from page load events, with pageType
 * choosing the screen: 0 for WebViewActivity, any other value for PrivacyPolicyActivity. A page
 * start turns the spinner on and a page finish turns it off. Main-frame errors are handled as
 * described on onReceivedError.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.activity.WebViewActivity;
import com.drasavik.main.ui.activity.PrivacyPolicyActivity;

import pdownloader.social.media.saver.video.downloader.R;

import web.BaseWebViewClient;

public final class ProgressWebViewClient extends BaseWebViewClient {
    public final int pageType;
    /**
     * Held as a ThemedBaseActivity. Each callback casts it to the type chosen by pageType, so the
     * two must agree.
     */
    public final ThemedBaseActivity activity;

    public ProgressWebViewClient(ThemedBaseActivity themedBaseActivity, int i) {
        super();
        this.pageType = i;
        this.activity = themedBaseActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (this.pageType) {
            case 0:
                ((WebViewActivity) this.activity).swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                ((PrivacyPolicyActivity) this.activity).swipeRefreshLayout.setRefreshing(false);
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.pageType) {
            case 0:
                ((WebViewActivity) this.activity).swipeRefreshLayout.setRefreshing(true);
                return;
            default:
                ((PrivacyPolicyActivity) this.activity).swipeRefreshLayout.setRefreshing(true);
                return;
        }
    }

    /**
     * A main-frame load error ends the screen. The spinner is cleared, a short network-error toast is
     * shown, and then the activity finishes.
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors for subresources such as images or scripts are ignored, so only a failed page
        // load closes the screen.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        switch (this.pageType) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.activity;
                webViewActivity.swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(webViewActivity, webViewActivity.getString(R.string.msg_network_error), 0).show();
                // The toast is shown before finish, so it stays visible after the activity closes.
                webViewActivity.finish();
                return;
            default:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) this.activity;
                privacyPolicyActivity.swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(privacyPolicyActivity, privacyPolicyActivity.getString(R.string.msg_network_error), 0).show();
                privacyPolicyActivity.finish();
                return;
        }
    }

}
