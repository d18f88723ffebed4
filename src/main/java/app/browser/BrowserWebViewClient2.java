/*
 * Drives the browser fragment's reactions to WebView navigation and loading events by reading and
 * mutating the fragment's public fields directly. A page start resets the per-page blocking flags,
 * then adjusts desktop mode, the floating button, the guide, first-visit dialogs, analytics, the
 * chrome client and the Facebook and TikTok desktop tips. A page finish stops the loading
 * indicator and may stop a Google sign-in page. Requests are filtered by the ad blocker, and
 * non-web schemes are turned into an open-app confirmation. The fragment's pendingUrl holds the
 * previous page's URL until the end of onPageStarted, so the checks in that method compare the new
 * page with the previous one.
 */
package app.browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.adblock.UrlBlocker;
import app.ads.loader.DesktopModeTip;
import app.ads.loader.TiktokDesktopTipHelper;
import app.callbacks.GuideRunnable;
import common.AppContextHolder;
import app.dialog.AppDownloadTipsDialog;
import app.dialog.BottomTipsDialog;
import app.dialog.OpenAppConfirmDialog;
import dialogs.IntentUtils;
import app.listener.ViewResultListener;
import app.player.DelayedTask;
import remoteconfig.RemoteConfig;
import config.ConfigManager;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.util.StringUtils;
import app.web.WebClients;
import io.BlockedUrlSet;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Keeps no per-page state of its own; every callback reads and writes state on the fragment passed
 * in.
 */
public final class BrowserWebViewClient2 extends WebClients.BaseWebViewClient {

    /**
     * Fragment whose views, helpers and flags these callbacks drive; assigned once in the
     * constructor.
     */
    public final WebBrowserFragment2 browser;

    public BrowserWebViewClient2(WebBrowserFragment2 browser, FragmentActivity activity) {
        super(activity);
        this.browser = browser;
    }

    /**
     * Forwards every subresource URL to the context menu helper and does nothing else with it.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {

        browser.contextMenuHelper.onLoadResource(view, url);

    }


    /**
     * Step order matters here: pendingUrl still holds the previous page's URL until the last line,
     * so the desktop-mode and tip checks below compare the new page against it.
     */
    @Override
    public final void onPageStarted( WebView view,  String url,  Bitmap favicon) {
        WebBrowserFragment2.LOG.debug("onPageStarted, url: " + url);

        // Returns before any state is reset when there is no URL or the fragment is detached,
        // because requireContext further down would throw without a context.
        if(url == null || browser.getContext() == null) {
            return;
        }

        // Clears the blocking flags at each navigation so a block recorded on the previous page
        // does not carry over to this one.
        browser.requestBlocked = false;

        browser.urlBlocked = false;
        browser.blockedHost = null;

        // In desktop mode, desktop mode is re-applied with the force flag when there is no
        // previous URL and the new page is TikTok, or when exactly one of the previous and new
        // pages is TikTok.
        if(browser.desktopMode ){
            boolean newPageTikTok = WebBrowserFragment2.isTikTokUrl(url);
            if(browser.pendingUrl != null || newPageTikTok){
                if(browser.pendingUrl == null){
                    browser.setDesktopMode(browser.webView, browser.desktopMode,true);
                }
                boolean previousPageTikTok= WebBrowserFragment2.isTikTokUrl(browser.pendingUrl);
                // Crossing the TikTok boundary in either direction re-applies desktop mode; for
                // example, going from a tiktok.com page to example.com triggers it, while going
                // from one tiktok.com page to another does not.
                if( (previousPageTikTok && ! newPageTikTok) || (! previousPageTikTok && newPageTikTok)) {
                    browser.setDesktopMode(browser.webView, browser.desktopMode,true);
                }
            }
        }

        // filter out about:blank
        if(!url.equalsIgnoreCase("about:blank")) {
            browser.contextMenuHelper.onPageStarted(browser.webView,url);
        }

        // The floating detect button is always hidden on Facebook and Instagram pages. Elsewhere,
        // a remote flag (default false, meaning shown) decides whether it stays hidden until a
        // video is detected.
        if(url.contains("facebook.com/") || url.contains("instagram.com/")) {
            browser.movableFabLayout.setVisibility(View.GONE);
        }else {
            if(RemoteConfig.getInstance().getBoolean("app","OnlyShowDetectIconWhenVideoDetected",false))
            {
                browser.movableFabLayout.setVisibility(View.GONE);
            }
            else {
                browser.movableFabLayout.setVisibility(View.VISIBLE);
            }

        }


        if (!browser.isOnGuidePage()) {
            browser.hideFabMenu();
        }

        // The guide starts only on the first guide-page visit: the preference is set to true
        // before the runnable is posted, so a reload of the guide page hides the guide icon
        // instead.
        if (browser.isOnGuidePage()) {
            WebBrowserFragment2.LOG.debug("guide page");
            boolean finished = AppPrefs.PREFS.getBoolean(browser.requireContext(),"has_finish_video_download_guide", false);
            if (!finished) {

                AppPrefs.PREFS.setBoolean(browser.requireContext(),
                        "has_finish_video_download_guide", true);

                AppContextHolder.runOnMainThread(new GuideRunnable(browser, 6));
            } else {
                browser.movableFabLayout.guideIcon.setVisibility(View.GONE);
            }
        } else {
            browser.movableFabLayout.guideIcon.setVisibility(View.GONE);
            browser.hideFabMenu();
        }

        // 2: Instagram, 1: Facebook
        int platform = com.bykv.vk.openvk.preload.geckox.c.j_2.e(url);
        // The Instagram tip dialog is shown once. The preference is saved only after the dialog is
        // actually shown, so a visit while the fragment is not STARTED or RESUMED leaves it false,
        // and the next visit tries again.
        if(platform == 2
                && !AppPrefs.PREFS.getBoolean(browser.getContext(), "first_enter_instagram_in_web_browser", false)){
            AppDownloadTipsDialog appDownloadTipsDialogFragment = new AppDownloadTipsDialog();
            Bundle args = new Bundle();
            args.putString("key_url", url);
            appDownloadTipsDialogFragment.setArguments(args);

            // Showing a dialog fragment commits a transaction, which would fail if the fragment's
            // state had already been saved. Checking for STARTED or RESUMED avoids that.
            Lifecycle.State currentState = browser.getLifecycle().getCurrentState();
            if(currentState == Lifecycle.State.STARTED || currentState == Lifecycle.State.RESUMED) {
                appDownloadTipsDialogFragment.show(browser.getParentFragmentManager(), "DownloadAppsTipsDialogFragment");
                AppPrefs.PREFS.setBoolean(browser.getContext(),
                        "first_enter_instagram_in_web_browser",true);

                EventTracker.getInstance().trackEvent("visit_ins", null);
            }
        }

        // Same once-only flow as the Instagram case, with its own preference key and event name.
        if(platform == 1
                && !AppPrefs.PREFS.getBoolean(browser.getContext(), "first_enter_facebook_in_web_browser", false)){
            AppDownloadTipsDialog appDownloadTipsDialogFragment = new AppDownloadTipsDialog();
            Bundle args = new Bundle();
            args.putString("key_url", url);
            appDownloadTipsDialogFragment.setArguments(args);
            Lifecycle.State currentState = browser.getLifecycle().getCurrentState();
            if(currentState == Lifecycle.State.STARTED || currentState == Lifecycle.State.RESUMED) {
                appDownloadTipsDialogFragment.show(browser.getParentFragmentManager(), "DownloadAppsTipsDialogFragment");
                AppPrefs.PREFS.setBoolean(browser.getContext(),
                        "first_enter_facebook_in_web_browser",true);

                EventTracker.getInstance().trackEvent("visit_fb", null);
            }
        }

        // Switches the toolbar to its stop state and reports the new URL to the fragment before
        // the per-host user agent is applied.
        WebBrowserFragment2.toggleStopRefresh(browser, true);
        WebBrowserFragment2.onUrlLoading(browser, url, false);

        // remove resource detected badge
        browser.resetVideoDownloadBadge();

        WebBrowserFragment2.applyHostUserAgent(browser, view, url);

        // Sends one analytics event for each non-blank page start. The event carries the page
        // host, the common and per-host script versions, the app version code and whether a VPN is
        // connected.
        if (!url.equalsIgnoreCase("about:blank")) {
            if (browser.getContext() != null) {
                String commonJSVersion = ConfigManager.getCommonJsVersion();

                String hostJSVersion = ConfigManager.getHostJsVersion(url);
                String appVersionCode = ConfigManager.getAppVersionCode();
                EventTracker tracker = EventTracker.getInstance();
                HashMap params = new HashMap();
                params.put("web_url", url);
                params.put("host", StringUtils.getHost(url));
                params.put("common_js_version", commonJSVersion);
                params.put("host_js_version", hostJSVersion);
                params.put("app_version_code", appVersionCode);
                params.put("vpn", AndroidUtil.isVpnConnected(browser.getContext()));
                tracker.trackEvent("visit_web_page", params);
            }
        }

        // On API 26 and above, Instagram pages get the compat chrome client and other pages get
        // the standard one. The instanceof checks keep the current client across consecutive pages
        // of the same kind instead of replacing it on every navigation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (url.contains("instagram.com")) {
                // check if last time is already instagram case
                if (!(browser.webView.getWebChromeClient() instanceof WebBrowserFragment2.FragmentWebChromeClientCompat)) {
                    browser.webView.setWebChromeClient(new WebBrowserFragment2.FragmentWebChromeClientCompat(browser));

                }
            } else {
                if (!(browser.webView.getWebChromeClient() instanceof WebBrowserFragment2.WebBrowserChromeClient)) {
                    browser.webView.setWebChromeClient(new WebBrowserFragment2.WebBrowserChromeClient(browser));

                }
            }
        }

        // show desktop tip for detected urls
        DesktopModeTip facebookTip = browser.backForwardHelper;
        String previousUrl = browser.pendingUrl;
        String currentUrl = facebookTip.state.getUrl();
        // Labelled block: a break skips only the delayed Facebook tip, and the rest of the method
        // still runs.
        facebookCheck:
        if (!TextUtils.isEmpty(currentUrl)) {
            // Leaving Facebook clears a desktop mode that the tip had forced and turns desktop
            // mode off with the force flag.
            if (!currentUrl.contains("facebook.com")) {
                if (facebookTip.forceDesktopMode) {
                    facebookTip.forceDesktopMode = false;
                    browser.setDesktopMode(browser.webView, false, true);
                }
            } else {
                String tipUrl = facebookTip.state.getUrl();
                if (tipUrl != null) {
                    DesktopModeTip.LOG.debug("<<>> checkIfShowFacebookDesktopTip, url: ".concat(tipUrl));
                    if (!facebookTip.shouldShowDesktopTip()) {
                        DesktopModeTip.LOG.debug("should not show FacebookTipByCurrentUrl: ".concat(tipUrl));
                        browser.presenter.dismissDialog("FacebookDesktopTipDialogTag");
                    } else {
                        if (previousUrl != null && !facebookTip.skipLoginCheck) {
                            String previousHost = StringUtils.getHost(previousUrl);
                            if (previousHost != null && previousHost.equalsIgnoreCase("www.facebook.com")
                                    && !previousUrl.contains("/login") && !previousUrl.contains("/checkpoint")) {
                                DesktopModeTip.LOG.debug("Previous loading url is www.facebook.com but not /login or /checkpoint. Don't show facebook desktop tip. "
                                        .concat(previousUrl));
                                break facebookCheck;
                            }
                            DesktopModeTip.LOG.debug("mPreviousLoadingUrl: ".concat(previousUrl));
                        }
                        // new Handler() binds to the calling thread's looper, so the tip task runs
                        // on this callback's thread one second later, after the page has had time
                        // to settle.
                        new Handler().postDelayed(new com.applovin.impl.adview.o_2(facebookTip, 4), 1000L);
                    }
                }
            }
        }

        TiktokDesktopTipHelper tiktokTip = browser.pageInfoHelper;
        String lastUrl = browser.pendingUrl;
        String pageUrl = null;
        WebView webView = browser.webView;
        if (webView != null) {
            pageUrl = webView.getUrl();
        }
        tiktokCheck:
        if (pageUrl != null) {
            TiktokDesktopTipHelper.LOG.debug("<<>> checkIfShowTiktokDesktopTip, url: ".concat(pageUrl));
            if (!tiktokTip.shouldShowTips()) {
                TiktokDesktopTipHelper.LOG.debug("should not show TiktokTipByCurrentUrl: ".concat(pageUrl));
                browser.presenter.dismissDialog("TikTokDesktopTipDialogTag");
            } else {
                if (lastUrl != null) {
                    String lastHost = StringUtils.getHost(lastUrl);
                    if (lastHost != null && (lastHost.equalsIgnoreCase("www.tiktok.com")
                            || lastHost.equalsIgnoreCase("www.douyin.com"))) {
                        TiktokDesktopTipHelper.LOG.debug("Previous loading url is tiktok/Tiktok. Don't show facebook desktop tip. "
                                .concat(lastUrl));
                        break tiktokCheck;
                    }
                    TiktokDesktopTipHelper.LOG.debug("mPreviousLoadingUrl: ".concat(lastUrl));
                }
                new Handler().postDelayed(new DelayedTask(tiktokTip, 1), 1000L);
            }
        }

        // Becomes the previous URL for the checks in the next onPageStarted call.
        browser.pendingUrl = url;


    }



    /**
     * Calls super first, then returns early once the fragment's WebView has been released.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        WebBrowserFragment2.LOG.debug("onPageFinished, url: " + url + ", view.url: " + view.getUrl());
        super.onPageFinished(view, url);

        if (browser.webView == null) {
            return;
        }

        // A null URL leaves the loading indicator as it is.
        if (url != null) {
            WebBrowserFragment2.toggleStopRefresh(browser, false);
        }

        // Catches a finish event reported for a different URL while the WebView's own URL is
        // about:blank; returning skips onUrlLoaded for it.
        if (view.getUrl() != null && view.getUrl().equals("about:blank") && !view.getUrl().equals(url)) {
            WebBrowserFragment2.LOG.debug("Ignore the wrong calling of onPageFinished when load about:black.");
            return;
        }

        // Behind a remote flag that defaults to off. When the Google account selection page for
        // this client id finishes, loading is stopped and an error bottom sheet is shown. The
        // result listener registered for "request_key", with the fragment as lifecycle owner,
        // receives the dialog's result, and the return skips onUrlLoaded.
        if (RemoteConfig.getInstance().getBoolean("app", "NotifyLoginXWithGoogleNotSupport", false)) {
            if (url != null && url.contains("https://accounts.google.com/gsi/select?client_id=GOOGLE_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com")) {
                view.stopLoading();
                String tittle = browser.getString(R.string.error);
                String des = browser.getString(R.string.login_x_fail_tip);
                BottomTipsDialogFragment tipsDialogFragment = new BottomTipsDialogFragment();
                Bundle args = new Bundle();
                args.putString("title", tittle);
                args.putString("message", des);
                tipsDialogFragment.setArguments(args);
                browser.showDialogFragment(tipsDialogFragment,"BottomTipsDialogFragment");
                browser.getChildFragmentManager().setFragmentResultListener("request_key",browser,new ViewResultListener(view));
                return;
            }
        }

        // Reached only when none of the early returns above was taken.
        WebBrowserFragment2.onUrlLoaded(browser);
    }


    /**
     * Error code -9 is WebViewClient.ERROR_REDIRECT_LOOP. Only a redirect loop whose description
     * names ERR_TOO_MANY_REDIRECTS produces UI; every other error is only logged.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String url) {
        WebBrowserFragment2.LOG.error("onReceivedError, errorCode: " + errorCode + ", description: " + description + ", url: " + url, null);
        if (errorCode == -9 && description != null && description.contains("ERR_TOO_MANY_REDIRECTS") ) {
            showLoginWithFacebookErrorTip();
        }
    }

    /**
     * Builds the dialog arguments from four string resources and shows the mobile-site dialog
     * under a fixed tag; does nothing once the fragment has no context.
     */
    private void showLoginWithFacebookErrorTip() {
        if (browser.getContext() != null) {
            Context context = browser.getContext();
            Bundle args = BottomTipsDialog.newArguments(context.getString(R.string.facebook_watch_not_accessible),
                    context.getString(R.string.go_to_facebook_com),
                    context.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel),
                    context.getString(com.ironsource.adqualitysdk.sdk.R.string.ok));

            WebBrowserFragment2.OpenMobileSiteDialogFragment dialog = new WebBrowserFragment2.OpenMobileSiteDialogFragment();
            dialog.setArguments(args);
            dialog.showSafely(browser, "FacebookWatchUrlNotAccessibleDialog");
        }
    }

    /**
     * Cancels the load for every SSL error, whatever its type, so a page with a certificate
     * problem never proceeds.
     */
    @Override
    public final void onReceivedSslError( WebView view,  SslErrorHandler handler,  SslError error) {
        handler.cancel();
    }

    /**
     * Logs the method, frame, URL and every request header at debug level. When ad interception is
     * enabled and UrlBlocker matches the URL, an empty text/plain response is returned, so the
     * WebView receives no body instead of fetching the resource. Everything else goes to the base
     * client.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest( WebView view,  WebResourceRequest request) {
        WebBrowserFragment2.LOG.debug("mWebView shouldInterceptRequest, method: " + request.getMethod() + ", main frame: " + request.isForMainFrame() + ", url:" + request.getUrl());
        WebBrowserFragment2.LOG.debug("mWebView shouldInterceptRequest, header: ");
        Map<String, String> headers = request.getRequestHeaders();
        for (String key : headers.keySet()) {
            WebBrowserFragment2.LOG.debug("key:" + key + ", value:" + headers.get(key));
        }
        boolean interceptAd = AppPrefs.isInterceptBrowserAdEnabled(browser.getContext());
        if(interceptAd && UrlBlocker.isBlocked(request.getUrl().toString())){
            HashSet blockedUrlSet = BlockedUrlSet.blockedUrls;
            WebResourceResponse response = new WebResourceResponse("text/plain", "utf-8",
                    new ByteArrayInputStream("".getBytes()));
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Returning true stops the WebView from loading the URL itself. With no activity, false is
     * returned and the WebView loads the URL as usual.
     */
    @Override
    public final boolean shouldOverrideUrlLoading( WebView view, String url) {
        WebBrowserFragment2.LOG.debug("==> shouldOverrideUrlLoading, url: " + url);
        if (browser.getActivity() == null) {
            return false;
        }

        if (url != null) {
            // Swallow fb:// scheme links
            if (url.startsWith("fb://")) {
                return true;

            }

            WebBrowserFragment2.toggleStopRefresh(browser, true);
        }

        if (url != null && !url.startsWith("http://") &&
                !url.startsWith("https://") && !url.startsWith("blob:")) {
            Intent intent = IntentUtils.parseUri(url);
            if (intent != null) {
                ComponentName componentName = intent.resolveActivity(browser.getActivity().getPackageManager());
                // The confirmation appears only while the fragment is visible, active and
                // attached. An existing dialog with the same tag is dismissed first, so at most
                // one is open.
                if (componentName != null && !browser.isHidden() && browser.active && !browser.isDetached()) {
                    OpenAppConfirmDialog dialog = (OpenAppConfirmDialog) browser.getChildFragmentManager().findFragmentByTag("OpenAppConfirmDialogFragment");
                    if (dialog != null) {
                        browser.presenter.dismissDialog("OpenAppConfirmDialogFragment");
                    }
                    String pkgName = componentName.getPackageName();
                    OpenAppConfirmDialog dia = new OpenAppConfirmDialog();
                    Bundle args = new Bundle();
                    // An empty URL leaves the dialog with empty arguments.
                    if (!TextUtils.isEmpty(url)) {
                        args.putString("url", url);
                        args.putString("pkg_name", pkgName);
                    }
                    dia.setArguments(args);
                    dia.showSafely(browser, "OpenAppConfirmDialogFragment");
                }
            }
            return true;
        }

        // Stay on desktop Facebook instead of following a switch to the mobile login page
        String currentUrl = browser.webView.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith("https://www.facebook.com")
                && url.startsWith("https://m.facebook.com/login")) {
            WebBrowserFragment2.LOG.debug("Facebook cancel overrideUrlLoading");
            return true;
        }

        // Remaining http, https and blob URLs are left to the base client.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
