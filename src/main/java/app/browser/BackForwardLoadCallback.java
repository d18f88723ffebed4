/*
 * Runs when the web view reports it has finished, and restores a browser tab's page. An explicit
 * URL in the bundle wins; otherwise the tab's copied back-forward history decides between
 * navigating and only syncing the home-page state.
 */
package app.browser;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;

import com.drasavik.main.ui.view.VDWebView;

import common.Logger2;

public final class BackForwardLoadCallback implements VDWebView.OnFinishListener {
    public final WebBrowserFragment2 fragment;
    public final Bundle bundle;

    public BackForwardLoadCallback(WebBrowserFragment2 fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void onFinish() {
        Logger2 log = WebBrowserFragment2.LOG;
        // A detached fragment has no context, so the callback logs and stops before it touches the
        // web view.
        if (fragment.getContext() == null) {
            log.error("Context is null when loadBackForwardListAsync", null);
            return;
        }
        String newUrl = bundle.getString("new_url");
        if (!TextUtils.isEmpty(newUrl)) {
            fragment.navigateUrl(newUrl);
            return;
        }
        String url;
        WebBackForwardList history = fragment.webView.copyBackForwardList();
        if (history.getSize() <= 0) {
            return;
        }
        int currentIndex = history.getCurrentIndex();
        // A negative index means no entry is current, so the newest entry is loaded; e.g. size 3
        // and index -1 navigate to item 2.
        if (currentIndex < 0) {
            url = history.getItemAtIndex(history.getSize() - 1).getUrl();
            log.info("initUrl, tabId = " + fragment.tabId + ", url = " + url);
            fragment.navigateUrl(url);
        } else {
            // An entry is already current, so nothing is loaded; only the home-page visibility and
            // the navigation timestamp are updated.
            url = history.getItemAtIndex(history.getCurrentIndex()).getUrl();
            fragment.updateHomePageVisibility(url);
            fragment.lastNavigateNewUrlTime = SystemClock.elapsedRealtime();
        }
    }
}
