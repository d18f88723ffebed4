/*
 * Shows a login page in a WebView inside a bottom sheet and reports whether the user logged in.
 * onCreateView inflates the layout and configures the WebView through initWebView, then initData
 * reads the login_url argument, picks a mobile or desktop user agent and loads the page. A
 * JsInjector built with detectorCallback is attached to the WebView. On onLoginSuccess the sheet
 * sets loginDetected, asks the host DownloadFromAppFragment to retry its pending detection and
 * dismisses itself. onDismiss sends a failure event when the sheet closes with no login seen.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import app.browser.DownloadFromAppFragment;
import app.tracking.EventTracker;
import config.ConfigManager;
import common.Logger2;
import app.login.LoginCallback;
import pdownloader.social.media.saver.video.downloader.R;
import video.parse.DetectCallback;
import video.parse.JsInjector;

public class LoginBottomSheet extends BaseFragmentPresenter {

    public static final Logger2 log = Logger2.create(LoginBottomSheet.class);

    public String loginUrl;
    public Activity activity;
    /**
     * Its host must be a DownloadFromAppFragment, since onLoginSuccess casts it; while null,
     * neither the retry nor the failure event runs.
     */
    public LoginCallback listener;
    public JsInjector detector;
    /**
     * Set only by onLoginSuccess and read by onDismiss to choose whether to send the failure
     * event.
     */
    public boolean loginDetected = false;
    public final HashMap extraHeaders = new HashMap<>();

    /**
     * Records which user-agent mode is applied, so initData changes WebView settings only when the
     * required mode differs from it.
     */
    public boolean desktopUserAgent = false;

    public WebView webView;
    public TextView urlText;

    /**
     * Leaves activity null, so initWebView returns at once and the WebView keeps its default
     * settings with no detector.
     */
    public LoginBottomSheet() {
        super();
    }

    public LoginBottomSheet(FragmentActivity activity, LoginCallback listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return initView(inflater, container);
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_dialog_login_bottom_sheet, container);
        log.debug("initView");

        webView = v.findViewById(R.id.web_view);
        urlText = v.findViewById(R.id.tv_url);

        ImageView closeButton = v.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new FragmentClickListener(this, 0));

        initWebView(activity);
        initData();
        return v;
    }

    private void initData() {
        log.debug("DownloadFromLinkLoginBottomSheet initData");
        initWebView(activity);
        // Arguments are optional; without them loginUrl keeps whatever value it already has.
        if (getArguments() != null) {
            loginUrl = getArguments().getString("login_url");
            getArguments().getFloat("login_top_margin", 0.0F);
        }
        // A null or empty URL closes the sheet before any page is loaded.
        if (TextUtils.isEmpty(loginUrl)) {
            log.debug("loginUrl" + loginUrl);
            dismissAllowingStateLoss();
            return;
        }

        String url = loginUrl;
        int platform = com.bykv.vk.openvk.preload.geckox.c.j_2.e(url);
        log.debug("startDetectUrl ==> EditText url == " + url);

        // Platforms 1 and 2 are loaded with a desktop user-agent
        boolean useDesktopUA = false;
        if (platform == 1 || platform == 2) {
            useDesktopUA = true;
        }

        // set useDesktopUA
        if (desktopUserAgent != useDesktopUA) {
            // Starts from the current UA so that, if the rewrite below throws, the unmodified
            // string is applied.
            String desktopUserAgentStr = webView.getSettings().getUserAgentString();
            if (useDesktopUA) {
                try {
                    String curUA = webView.getSettings().getUserAgentString();
                    // Cuts the span from the first '(' to the first ')' inclusive and swaps in the
                    // Linux desktop one, e.g. 'Mozilla/5.0 (Linux; Android 13; Pixel 7)
                    // AppleWebKit/537.36' becomes 'Mozilla/5.0 (X11; Linux x86_64)
                    // AppleWebKit/537.36'. With no '(' indexOf gives -1, substring throws and the
                    // catch keeps the current UA.
                    String subStr = webView.getSettings().getUserAgentString().substring(curUA.indexOf("("), curUA.indexOf(")") + 1);
                    desktopUserAgentStr = webView.getSettings().getUserAgentString().replace(subStr, "(X11; Linux x86_64)");

                } catch (Exception e) {
                    log.error(null, e);
                }
            } else {
                // A null user agent makes WebView fall back to its default string, undoing the
                // desktop rewrite.
                desktopUserAgentStr = null;
            }

            webView.getSettings().setUserAgentString(desktopUserAgentStr);
            // Wide viewport and overview mode are on only in desktop mode, so desktop-width pages
            // are scaled to fit the screen.
            webView.getSettings().setUseWideViewPort(useDesktopUA);
            webView.getSettings().setLoadWithOverviewMode(useDesktopUA);
            desktopUserAgent = useDesktopUA;
            // Only a page already shown is reloaded, so it is fetched again with the new user
            // agent; on first use the load below handles it.
            if (!TextUtils.isEmpty(webView.getUrl())) {
                webView.reload();
            }
        }

        // change the url to www.facebook.com if the URL is m.facebook.com/login and use useDesktopUA
        if (desktopUserAgent && url.contains("m.facebook.com/login")) {
            url = url.replaceAll("m.facebook.com", "www.facebook.com");
            log.debug("==> startDetectUrl, change url:" + url + ",and start loadUrl");
        }

        // When the WebView already shows this URL it is reloaded; otherwise the possibly rewritten
        // URL is loaded.
        if (url.equals(webView.getUrl())) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        // Listener and activity are dropped so no callback reaches the host afterwards; the
        // WebView is null if the layout was never inflated, and loading is stopped before destroy.
        log.debug("onDestroy");
        listener = null;
        activity = null;
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        log.debug("onDismiss");
        // Any dismissal without a detected login counts as a failure, whether from the close
        // button or the empty-URL exit, as long as the listener is still set.
        if (!loginDetected && listener != null) {
            ConfigManager.getInstance();
            ConfigManager.log.debug("loginFail");
            EventTracker.getInstance().sendEvent("detect_url_from_app_login_fail_v1", null);

        }
        super.onDismiss(dialog);
    }

    /**
     * Called from both initView and initData; each call builds and attaches a new JsInjector and
     * reapplies the settings.
     */
    public final void initWebView(Activity activity) {
        if (activity == null) {
            return;
        }
        // detectorCallback is a field initializer, so it is already set here even though it is
        // declared below this method.
        detector = new JsInjector(detectorCallback);
        detector.attach(webView, JsInjector.DEFAULT_CONFIG);
        detector.prepare();
        detector.detectLogin = true;


        // Register context menu for the web view
        activity.registerForContextMenu(webView);

        WebSettings webSettings = webView.getSettings();
        // HTTPS pages will not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Enable javascript
        webSettings.setJavaScriptEnabled(true);
        // Don't save passwords
        webSettings.setSavePassword(false);
        // enable DOM local storage
        webSettings.setDomStorageEnabled(true);
        // Enable zoom
        webSettings.setSupportZoom(true);
        // Enable large view port
        webSettings.setUseWideViewPort(true);
        // Enable zoom out view port
        webSettings.setLoadWithOverviewMode(true);
        // Enable load image
        webSettings.setLoadsImagesAutomatically(true);
        // Allow file URLs to be used
        webSettings.setAllowFileAccess(true);
        // Hide the zoom controls
        webSettings.setDisplayZoomControls(false);
        // Enable pinch zoom control
        webSettings.setBuiltInZoomControls(true);
        // Use the default cache mode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE; getDir creates these folders under the app's data
        // directory if missing.
        webSettings.setDatabasePath(activity.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(activity.getDir("geolocation", 0).getPath());

        // Remove ";wv" used for UA detection of WebView
        String userAgentString = webSettings.getUserAgentString();
        userAgentString = userAgentString.replace("; wv", "");
        webSettings.setUserAgentString(userAgentString);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new BrowserWebViewClient(this));
    }
    /**
     * Only onLoginSuccess acts; the other callbacks do nothing and canHandle returns false.
     */
    public final DetectCallback detectorCallback = new DetectCallback() {
        @Override
        public final boolean canHandle(WebView view) {
            return false;
        }

        @Override
        public final void onJsCall(String jsFuntionName, String argument) {
        }

        @Override
        public final void onLoginSuccess() {
            // Set before dismissing so onDismiss, which runs as a result, skips the failure event.
            loginDetected = true;
            if (listener != null) {
                // The retry runs only when the fragment still has a pending request, reusing its
                // stored URL and params.
                DownloadFromAppFragment fragment = (DownloadFromAppFragment) listener.host;
                if (fragment.pendingRequest != null) {
                    ConfigManager.getInstance();
                    ConfigManager.log.debug("loginSuccess");
                    EventTracker.getInstance().sendEvent("detect_url_from_app_login_success_v1", null);
                    fragment.retryDetect(fragment.pendingUrl, fragment.pendingParams);
                }
            }
            // The sheet closes after a login even when no listener is set.
            dismissAllowingStateLoss();
        }

        @Override
        public final void onUrlDetected(String url, HashMap headers) { }

    };

}
