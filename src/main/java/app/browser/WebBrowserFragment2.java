/*
 * Runs one browser tab's page: the fragment reads its tab id from its arguments, wires the address
 * bar, navigation buttons, bookmark star and floating media button, and attaches a visible web
 * view and a hidden 1x1 secondary web view to one JavaScript injector, so media detection can run
 * on both. When its view is created it either restores the saved back/forward history from disk on
 * a worker thread or loads a new url. On every pause it writes that history back. Page events from
 * the web view and chrome clients go through static helpers (toggleStopRefresh, onUrlLoading,
 * onUrlLoaded) that update the views, the presenter and the parent fragment, while detected images
 * and videos arrive through PageMediaListener and drive the floating button's counts. Nested
 * dialog fragments confirm downloads and bookmark deletion and show desktop-mode tips.
 */
package app.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.ServiceWorkerController;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;
import com.drasavik.main.ui.view.MovableFloatingActionButtonLayout;
import com.drasavik.main.ui.view.VDWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;

import app.ads.loader.BookmarkController;
import app.ads.loader.DesktopModeTip;
import app.ads.loader.TiktokDesktopTipHelper;
import app.dialog.BottomTipsDialog;
import app.download2.DownloadTaskManager;
import app.download2.ImagePreDownloadController;
import app.ads.loader.DownloadDirProvider;
import app.util.FileUtils;
import com.drasavik.main.business.download.model.DownloadEntryData;
import app.model.ShortcutItem;
import app.settings2.AppPrefs;
import app.ui.WebViewRestoreTask;
import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;
import contract.WebBrowserActions;
import contract.WebBrowserView;
import mvp.PresenterBinding;
import obtarex.PresenterFragment;
import pdownloader.social.media.saver.video.downloader.R;
import video.parse.JsInjector;
import download.VideoResultStore;
import jsparse.JsCallback;
import mediainfo.ImageListResult;
import video.VideoInfo;

/**
 * One browser tab: a web page with its address bar, loading progress, bookmark star and the
 * floating button of the media found on the page. The browser tab of the main screen
 * ({@link WebBrowserFragment}) holds one of these per tab, tagged by tab id.
 */
@PresenterBinding(WebBrowserPresenter.class)
public class WebBrowserFragment2 extends PresenterFragment<WebBrowserActions> implements WebBrowserView {
    public static final Logger2 LOG = Logger2.forClass(WebBrowserFragment2.class);
    /**
     * A second name for the same logger instance as LOG.
     */
    public static final Logger2 logger = LOG;
    /**
     * Prefix matched by isOnGuidePage, so any url under this asset folder counts as the guide
     * page, whatever query or fragment follows it.
     */
    public static final String GUIDE_PAGE_URL = "file:///android_asset/guide/index.html";
    /**
     * Agent written by setDesktopMode and applyHostUserAgent while desktop mode is on; writing
     * null instead returns the web view to its default agent.
     */
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * The host of this tab: the browser tab of the main screen.
     */
    public interface WebBrowserCallback {
        /**
         * The tab's page is shown; its snapshot is due.
         */
        void onTabViewReady(View webView, long tabId);

        /**
         * The tab manager is asked for from this tab.
         */
        void onTabWebViewReady(long tabId, VDWebView webView);

        /**
         * Called from onReceivedIcon, and only with a non-null icon.
         */
        void onTabIconChanged(long tabId, Bitmap icon);

        /**
         * Called both from onReceivedTitle and from onUrlLoaded, so the same title can arrive
         * twice for one page.
         */
        void onTabTitleChanged(long tabId, String title);
    }

    /**
     * Read from the "tab_id" argument in onCreate and stays 0 when there are no arguments; it
     * names the back/forward record file and is passed with every callback to the parent.
     */
    public long tabId;
    public boolean active = true;
    public VDWebView webView;
    /**
     * Hidden web view made in onViewCreated and attached to the injector as the secondary type;
     * PageMediaListener loads pages into it on request.
     */
    public VDWebView secondaryWebView;
    /**
     * Assigned in onViewCreated to the same view as secondaryWebView.
     */
    public WebView backgroundWebView;
    public View rootView;
    public TextView urlView;
    public ImageView refreshButton;
    public ImageView bookmarkButton;
    public TextView tabCountView;
    public ProgressBar progressBar;
    /**
     * The layout may lack it, so every use checks it for null.
     */
    public MovableFloatingActionButtonLayout movableFabLayout;
    /**
     * Hidden by onLicenseStatusChanged when shouldShowBottomBannerAd is false.
     */
    public ViewGroup adsContainer;
    /**
     * Shown by updateHomePageVisibility while the tab has no url.
     */
    public View homePageView;
    public com.welvelix.common.ui.view.TitleBar titleBar;
    public app.ads3.AdsManager.AdHandle player;
    /**
     * Together with adsContainer decides shouldShowBottomBannerAd.
     */
    public boolean initialized;
    /**
     * Cleared when a page starts loading and set again from onReceivedTitle or onUrlLoaded.
     */
    public String title;
    public String pendingUrl;
    /**
     * Tab-wide flag read by applyHostUserAgent; setDesktopMode changes it even when the web view
     * is null.
     */
    public boolean desktopMode;
    public boolean urlBlocked;
    public boolean requestBlocked;
    public String blockedHost;
    public boolean flag;
    /**
     * Written only by toggleStopRefresh; the refresh button reads it to choose between stopping
     * and reloading.
     */
    public boolean loading;
    public final HashSet<String> reloadUrls = new HashSet<>();
    /**
     * Image urls found on the current page, kept in arrival order without duplicates; onNewUrl
     * clears them and handleResult shows their count.
     */
    public final java.util.LinkedHashSet<String> imageUrls = new java.util.LinkedHashSet<>();
    public boolean skipNextReload;
    public long lastWebViewClickTime;
    /**
     * Time of the last navigateUrl call, from the elapsedRealtime clock.
     */
    public long lastNavigateNewUrlTime;
    /**
     * Time of the last forward press or onBeforeGoBack call, from the same monotonic clock, so it
     * is not moved by changes to the wall clock.
     */
    public long lastNavigationTime;
    public BrowserChromeClient chromeClient;
    public JsInjector contextMenuHelper;
    public BookmarkController cacheManager;
    public GestureHolder gestureDetector;
    public ImagePreDownloadController imagePreDownloadController;
    public DesktopModeTip backForwardHelper;
    public TiktokDesktopTipHelper pageInfoHelper;
    /**
     * Both launchers are registered in onCreate, before the fragment is started, which the
     * Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> editUrlLauncher;
    public ActivityResultLauncher<Intent> fileChooserLauncher;
    /**
     * The page's pending file-chooser callback, stored by onShowFileChooser and cleared again when
     * launching the chooser throws.
     */
    public ValueCallback<android.net.Uri[]> filePathCallback;

    /**
     * Wraps a GestureDetector whose listener acts on this fragment; built in onViewCreated, once a
     * context is at hand.
     */
    public static final class GestureHolder {
        public final GestureDetector detector;

        public GestureHolder(Context context, WebBrowserFragment2 fragment) {
            this.detector = new GestureDetector(context, new WebViewGestureListener(fragment));
        }
    }

    /**
     * The fragment a helper acts for.
     */
    public static final class Holder {
        public final WebBrowserFragment2 fragment;

        public Holder(WebBrowserFragment2 fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * A page of the tab as handed to the menu and download dialogs.
     */
    public static final class BrowserTabHolder {
        public final WebBrowserFragment2 owner;
        public boolean loaded;

        public BrowserTabHolder(WebBrowserFragment2 owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments tabId keeps its default of 0.
        if (args != null) {
            tabId = args.getLong("tab_id");
        }
        // The address screen's result: LandingActivityCallback loads the address in this tab.
        editUrlLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new app.player.LandingActivityCallback(this));
        // The file a page asked for goes to the page (TitleBarClickHandler hands the chosen one on).
        fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new app.player.TitleBarClickHandler(this));
        // Shared bookmark controller; refreshBookmarkState queries its bookmarkDb off the main
        // thread.
        cacheManager = BookmarkController.getInstance(requireContext());
        // The helper reaches the page url through TabInfo, which gives null once the web view is
        // gone.
        backForwardHelper = new DesktopModeTip(new TabInfo(this));
        pageInfoHelper = new TiktokDesktopTipHelper();
        // The tip helper gets the fragment through a Holder set after construction rather than
        // through its constructor.
        pageInfoHelper.holder = new Holder(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_web_browser_page, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
        urlView = view.findViewById(R.id.tv_url);
        refreshButton = view.findViewById(R.id.iv_refresh);
        bookmarkButton = view.findViewById(R.id.iv_bookmark);
        tabCountView = view.findViewById(R.id.tv_tab_count);
        // The floating button and the ads container may be missing from the layout, so later code
        // checks them for null.
        movableFabLayout = view.findViewById(R.id.movable_fab);
        adsContainer = view.findViewById(R.id.ll_ads);
        homePageView = view.findViewById(R.id.v_home_page);

        urlView.setOnClickListener(new app.ui.ClickActionHandler(this, 1));
        view.findViewById(R.id.iv_back).setOnClickListener(new BrowserBackClickListener(this));
        view.findViewById(R.id.iv_forward).setOnClickListener(v -> {
            if (webView.canGoForward()) {
                // Records the moment of the forward step, as onBeforeGoBack does for going back.
                lastNavigationTime = SystemClock.elapsedRealtime();
                webView.goForward();
            }
        });
        refreshButton.setOnClickListener(v -> {
            // While a page loads, the button stops it and switches the icon back to reload at
            // once, without waiting for a finish callback.
            if (loading) {
                webView.stopLoading();
                toggleStopRefresh(this, false);
            } else {
                webView.reload();
            }
        });
        bookmarkButton.setOnClickListener(new WebBrowserClickListener(this, 0));
        // The tab count opens the tab manager in the parent, handing it this tab's id and web
        // view; with another kind of parent the click does nothing.
        tabCountView.setOnClickListener(v -> {
            Fragment parent = getParentFragment();
            if (parent instanceof WebBrowserCallback) {
                ((WebBrowserCallback) parent).onTabWebViewReady(tabId, webView);
            }
        });
        if (movableFabLayout != null) {
            movableFabLayout.setOnFabClickListener(new FabClickListener(this));
        }

        // Built here because it needs the context that requireContext supplies once the fragment
        // is attached.
        gestureDetector = new GestureHolder(requireContext(), this);
        webView.setOnTouchListener(new WebViewTouchForwarder(this));
        // requireActivity throws if the fragment is detached, which it is not while its view is
        // being created.
        webView.setWebViewClient(new BrowserWebViewClient2(this, requireActivity()));
        // Kept in a field as well as set on the web view, so the tab can reach its full-screen
        // state.
        chromeClient = new WebBrowserChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadStartListener(this));
        // The confirmed page downloads go to the engine while the pre-download controller is there.
        imagePreDownloadController = ImagePreDownloadController.getInstance(requireContext());
        // Long presses go to showPageMenu; when it returns false the press is not consumed and the
        // web view handles it as usual.
        webView.setOnLongClickListener(v -> showPageMenu(this));
        try {
            // ServiceWorkerController is one per app process, so the client set here replaces any
            // client an earlier tab set.
            ServiceWorkerController.getInstance().setServiceWorkerClient(new ServiceWorkerInterceptClient(this));
        } catch (UnsupportedOperationException e) {
            // a WebView without a provider for service workers (Robolectric's)
            LOG.warn("No service worker controller: " + e);
        }
        // A second web view, hidden and sized 1x1 pixels, is added to the root so pages can load
        // in it for detection without being seen.
        secondaryWebView = new VDWebView(requireContext());
        secondaryWebView.setVisibility(View.GONE);
        backgroundWebView = secondaryWebView;
        secondaryWebView.setWebViewClient(new BrowserWebViewClient(this));
        ((ViewGroup) view).addView(secondaryWebView, new ViewGroup.LayoutParams(1, 1));
        // One injector with one PageMediaListener serves both web views; the type passed to attach
        // tells them apart.
        contextMenuHelper = new JsInjector(new PageMediaListener(this));
        contextMenuHelper.attach(webView, JsInjector.TYPE_MAIN);
        contextMenuHelper.attach(secondaryWebView, JsInjector.TYPE_SECONDARY);

        // Missing arguments become an empty Bundle, so restoreOrLoad never gets null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        restoreOrLoad(args);
        // The tab count badge is refreshed through the presenter once all views exist.
        presenterHolder.getPresenter().refreshTabCount();
    }

    /**
     * A tab opened before comes back with its back/forward history; a new url given to the tab
     * takes precedence.
     */
    public final void restoreOrLoad(Bundle args) {
        // The record file is looked up on the main thread; only reading it goes to the pool.
        File record = webView.getBackForwardRecordFile(tabId);
        String newUrl = args.getString("new_url");
        // Example: a reopened tab with no "new_url" and an existing record file takes the restore
        // path; a tab given a url, or one with no record, loads straight away through
        // BackForwardLoadCallback.
        if (TextUtils.isEmpty(newUrl) && record.exists()) {
            // The file is read and unmarshalled on the pool, then the result is posted back to the
            // main thread.
            ExecutorHolder.POOL.execute(() -> {
                Bundle state = readState(record);
                AppContextHolder.post(() -> {
                    // By the time the post runs the view may be destroyed (onDestroyView nulls
                    // webView) or the fragment removed; in either case the restore is dropped.
                    if (webView == null || !isAdded()) {
                        return;
                    }
                    // A record that could not be read falls back to the same load path as a tab
                    // with nothing to restore.
                    if (state == null) {
                        new BackForwardLoadCallback(this, args).onFinish();
                    } else {
                        new WebViewRestoreTask(webView, state, new BackForwardLoadCallback(this, args)).run();
                    }
                });
            });
        } else {
            new BackForwardLoadCallback(this, args).onFinish();
            if (TextUtils.isEmpty(newUrl)) {
                // With neither a new url nor a record the tab is empty, so passing null shows the
                // home page.
                updateHomePageVisibility(null);
            }
        }
    }

    /**
     * Reads the whole file into an array sized by its length, then rebuilds a Bundle through a
     * Parcel; any IO or runtime failure, a malformed parcel included, gives null.
     */
    public static Bundle readState(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A read may return fewer bytes than asked, so it loops until the array is full or the
            // stream ends early; only the bytes actually read are unmarshalled.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, read);
            // unmarshall leaves the position at the end of the data; without rewinding to 0,
            // readBundle would find nothing to read.
            parcel.setDataPosition(0);
            // The fragment's class loader is needed to rebuild any parcelable values stored in the
            // bundle.
            Bundle bundle = parcel.readBundle(WebBrowserFragment2.class.getClassLoader());
            parcel.recycle();
            return bundle;
        } catch (IOException | RuntimeException e) {
            LOG.error("Failed to read back forward record", e);
            return null;
        }
    }

    /** Back from another screen (the bookmark list among them), the star follows the bookmarks. */
    @Override
    public void onResume() {
        super.onResume();
        refreshBookmarkState();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // The history is written on every pause, so restoreOrLoad can bring it back when the
            // tab is later recreated.
            webView.saveBackForwardRecord(tabId);
        }
    }

    @Override
    public void onDestroyView() {
        // The injector is detached before the web views it was attached to are destroyed.
        if (contextMenuHelper != null) {
            contextMenuHelper.detach();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            // Nulling the field makes methods such as navigateUrl, getCurrentUrl and the restore
            // post return early after this point.
            webView = null;
        }
        if (secondaryWebView != null) {
            secondaryWebView.stopLoading();
            secondaryWebView.destroy();
            secondaryWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Loads an address in this tab; words that are no address are searched with the chosen engine.
     */
    public final void navigateUrl(String url) {
        // Blank input or a destroyed web view does nothing.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String target = toLoadableUrl(getContext(), url.trim());
        lastNavigateNewUrlTime = SystemClock.elapsedRealtime();
        // The home page hides before the load, since target is never empty here.
        updateHomePageVisibility(target);
        webView.loadUrl(target);
    }

    public static String toLoadableUrl(Context context, String text) {
        // Network urls (http and https, as URLUtil.isNetworkUrl judges them), app asset files and
        // about: pages pass unchanged.
        if (URLUtil.isNetworkUrl(text) || text.startsWith("file:///android_asset/") || text.startsWith("about:")) {
            return text;
        }
        // A single word with a dot is taken as a host; "localhost", having no dot, is searched
        // instead.
        if (!text.contains(" ") && text.contains(".")) {
            return "https://" + text;
        }
        // Without a context, or with a stored name no case matches, the default search prefix is
        // used.
        String engine = context == null ? "Google" : AppPrefs.PREFS.getString(context, "search_engine", "Google");
        String prefix;
        switch (engine) {
            case "Yandex":
                prefix = "https://yandex.com/search/?text=";
                break;
            case "Yahoo":
                prefix = "https://search.yahoo.com/search?p=";
                break;
            case "DuckDuckGo":
                prefix = "https://duckduckgo.com/?q=";
                break;
            case "Microsoft Bing":
                prefix = "https://www.bing.com/search?q=";
                break;
            default:
                prefix = "https://www.google.com/search?q=";
                break;
        }
        // Uri.encode escapes spaces and reserved characters, so "a&b c" is appended as
        // "a%26b%20c".
        return prefix + android.net.Uri.encode(text);
    }

    public final String getCurrentUrl() {
        return webView == null ? null : webView.getUrl();
    }

    public final boolean isOnGuidePage() {
        String url = getCurrentUrl();
        return url != null && url.startsWith(GUIDE_PAGE_URL);
    }

    /**
     * The home page shows while the tab has no page.
     */
    public final void updateHomePageVisibility(String url) {
        if (homePageView != null) {
            homePageView.setVisibility(TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        }
    }

    public final void onBeforeGoBack() {
        lastNavigationTime = SystemClock.elapsedRealtime();
    }

    /**
     * Goes back a page; false when the page has no earlier one.
     */
    public final boolean goBack() {
        // Also false when the web view has already been destroyed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final boolean handleBackNavigation() {
        // The timestamp is taken before the back step, even when there turns out to be no page to
        // go back to.
        onBeforeGoBack();
        return goBack();
    }

    /**
     * Opens the url in a new tab next to this one.
     */
    public final void openUrlInNewTab(String url) {
        presenterHolder.getPresenter().recordHistory(url);
    }

    public final void refreshViews() {
        if (webView == null) {
            return;
        }
        String url = webView.getUrl();
        if (urlView != null) {
            String pageTitle = webView.getTitle();
            // Example: a null url with title "Home" shows "Home"; a null url and a null title show
            // an empty string.
            urlView.setText(!TextUtils.isEmpty(url) ? url : (pageTitle != null ? pageTitle : ""));
        }
        refreshBookmarkState();
    }

    public final void refreshBookmarkState() {
        String url = getCurrentUrl();
        // With no current page, or no star view yet, the star is left as it is.
        if (url == null || bookmarkButton == null) {
            return;
        }
        ExecutorHolder.POOL.execute(() -> {
            // The database lookup runs on the pool and its result is posted back to the main
            // thread.
            ShortcutItem bookmark = cacheManager.bookmarkDb.findByUrl(url);
            AppContextHolder.post(() -> {
                // The page may have changed during the lookup; the star is updated only if the url
                // still matches, so a slow answer for the old page cannot mark the new one.
                if (bookmarkButton != null && url.equals(getCurrentUrl())) {
                    bookmarkButton.setImageResource(bookmark != null ? R.drawable.ic_vector_star : R.drawable.ic_vector_star_outline);
                }
            });
        });
    }

    public final void hideFabMenu() {
        if (movableFabLayout != null && movableFabLayout.tipsTv != null) {
            movableFabLayout.tipsTv.setVisibility(View.GONE);
        }
    }

    public final void resetVideoDownloadBadge() {
        // The badge is reset only when the animation view exists; the reset and the zero count
        // always go together.
        if (movableFabLayout != null && movableFabLayout.lottieAnimationView != null) {
            movableFabLayout.resetDetectedVideoFab();
            movableFabLayout.updateDetectedCount(0);
        }
    }

    public final void resetFabAppearance() {
        if (movableFabLayout != null) {
            movableFabLayout.setAlpha(1.0f);
        }
    }

    public final boolean shouldShowBottomBannerAd() {
        return initialized && adsContainer != null;
    }

    public final void showDialogFragment(DialogFragment dialog, String tag) {
        show2(dialog, tag);
    }

    public final void onDesktopAlertResult(boolean desktop) {
        setDesktopMode(webView, desktop, true);
    }

    public final void setDesktopMode(WebView view, boolean desktop, boolean reload) {
        // The flag changes before the null check, so a later applyHostUserAgent still follows it.
        desktopMode = desktop;
        if (view == null) {
            return;
        }
        WebSettings settings = view.getSettings();
        settings.setUserAgentString(desktop ? DESKTOP_USER_AGENT : null);
        // Wide viewport and overview mode are set in both modes, not only for desktop.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Reloading makes the page be requested again with the new agent.
        if (reload) {
            view.reload();
        }
    }

    public static boolean isTikTokUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = android.net.Uri.parse(url).getHost();
        return host != null && (host.endsWith("tiktok.com") || host.endsWith("douyin.com"));
    }

    /**
     * The page's user agent follows the tab's desktop mode.
     */
    public static void applyHostUserAgent(WebBrowserFragment2 fragment, WebView view, String url) {
        String expected = fragment.desktopMode ? DESKTOP_USER_AGENT : WebSettings.getDefaultUserAgent(view.getContext());
        // The agent is written only when it differs from the one the mode expects, so matching
        // settings are left untouched.
        if (!expected.equals(view.getSettings().getUserAgentString())) {
            view.getSettings().setUserAgentString(fragment.desktopMode ? DESKTOP_USER_AGENT : null);
        }
    }

    /**
     * Shows the stop button while a page loads and the reload button otherwise.
     */
    public static void toggleStopRefresh(WebBrowserFragment2 fragment, boolean loading) {
        // This flag is what the refresh button reads to choose stop or reload.
        fragment.loading = loading;
        if (fragment.refreshButton != null) {
            fragment.refreshButton.setImageResource(loading ? R.drawable.ic_vector_stop : R.drawable.ic_vector_refresh);
        }
        if (fragment.progressBar != null) {
            if (loading) {
                // A fade still running from the last finish is cleared before the bar shows again.
                fragment.progressBar.clearAnimation();
                fragment.progressBar.setVisibility(View.VISIBLE);
            } else if (fragment.progressBar.getVisibility() == View.VISIBLE) {
                AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
                fade.setDuration(300);
                fade.setAnimationListener(new HideOnAnimationEndListener(fragment));
                fragment.progressBar.startAnimation(fade);
            }
        }
    }

    /**
     * A page starts loading: the address shows and the tab forgets the previous page's title.
     */
    public static void onUrlLoading(WebBrowserFragment2 fragment, String url, boolean fromUser) {
        // The old page's title is dropped so it cannot be reported for the new page.
        fragment.title = null;
        fragment.updateHomePageVisibility(url);
        if (fragment.urlView != null) {
            fragment.urlView.setText(url);
        }
        // The star is checked again for the new url.
        fragment.refreshBookmarkState();
    }

    /**
     * A page has loaded: the visit is recorded, the tab's title and snapshot go to its host.
     */
    public static void onUrlLoaded(WebBrowserFragment2 fragment) {
        WebView view = fragment.webView;
        if (view == null) {
            return;
        }
        String url = view.getUrl();
        String pageTitle = view.getTitle();
        // The title comes from the web view here, replacing any value from onReceivedTitle.
        fragment.title = pageTitle;
        fragment.refreshViews();
        // Empty and about: pages are not scanned, recorded or reported to the parent.
        if (url == null || url.startsWith("about:")) {
            return;
        }
        // The shown page's finish starts the page scan, as the background web view's does.
        fragment.contextMenuHelper.onPageFinished(view, url);
        // The presenter receives the page's url and title.
        fragment.presenterHolder.getPresenter().updateTabInfo(url, pageTitle);
        // The page's background colour goes to the banner below it, which then loads.
        view.evaluateJavascript("window.getComputedStyle(document.body).backgroundColor", new ScriptResultCallback(fragment));
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof WebBrowserCallback) {
            ((WebBrowserCallback) parent).onTabTitleChanged(fragment.tabId, pageTitle);
            // The parent gets the title at once; a DelayedViewAttachRunnable with the parent and
            // the current web view is posted to run 500 ms later.
            AppContextHolder.postDelayed(new DelayedViewAttachRunnable(fragment, parent, fragment.webView), 500);
        }
    }

    /**
     * A long press on a link or an image of the page opens the page menu (open in a new tab,
     * copy, share, download the image); elsewhere the press goes on to the page.
     */
    public static boolean showPageMenu(WebBrowserFragment2 fragment) {
        WebView view = fragment.webView;
        WebView.HitTestResult hit = view == null ? null : view.getHitTestResult();
        // No hit, or a hit with no extra (nothing usable under the finger), returns false so the
        // press is not consumed.
        if (hit == null || TextUtils.isEmpty(hit.getExtra())) {
            return false;
        }
        String pageUrl = view.getUrl();
        BrowserTabHolder tab = new BrowserTabHolder(fragment);
        // An image hit gives the image url, a link hit the link url; the menu gets the one that
        // applies, the page url, and an image mime type only for images.
        switch (hit.getType()) {
            case WebView.HitTestResult.IMAGE_TYPE:
                AppContextHolder.post(new ShowMenuBottomSheetRunnable(tab, hit.getExtra(), null, pageUrl, "image/*"));
                return true;
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                AppContextHolder.post(new ShowMenuBottomSheetRunnable(tab, null, hit.getExtra(), pageUrl, null));
                return true;
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: {
                // The image's link comes from the web view as the focused node's href.
                String imageUrl = hit.getExtra();
                // The Handler uses the main looper, so the menu opens on the main thread when the
                // web view replies with the link under the "url" key of the message data.
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper(), message -> {
                    String link = message.getData().getString("url");
                    new ShowMenuBottomSheetRunnable(tab, imageUrl, link, pageUrl, "image/*").run();
                    return true;
                });
                view.requestFocusNodeHref(handler.obtainMessage());
                // True is returned at once; the menu follows when the reply arrives.
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Hands a file the page offers for download to the download engine.
     */
    public static void downloadMedia(WebBrowserFragment2 fragment, String url, String referrerUrl, String mimeType) {
        Context context = fragment.getContext();
        // Without a context or a url nothing is queued.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The file name is guessed from the url and mime type, then passed through
        // sanitizeFileName.
        String fileName = FileUtils.sanitizeFileName(URLUtil.guessFileName(url, null, mimeType));
        DownloadEntryData entry = new DownloadEntryData();
        entry.fileName = fileName;
        entry.mimeType = mimeType;
        entry.url = url;
        entry.webUrl = referrerUrl;
        entry.title = fragment.webView != null ? fragment.webView.getTitle() : null;
        entry.userAgent = fragment.webView != null ? fragment.webView.getSettings().getUserAgentString() : null;
        // The referrer is stored both as webUrl and as referer.
        entry.referer = referrerUrl;
        // The download folder for the mime type is joined directly to the file name; no separator
        // is added here.
        entry.savePath = DownloadDirProvider.getDownloadDir(context, mimeType) + fileName;
        // The task is added on the pool, off the main thread.
        ExecutorHolder.POOL.execute(() -> DownloadTaskManager.getInstance(context).addTasks(Collections.singletonList(entry)));
    }

    @Override
    public void onBookmarksChanged() {
        refreshBookmarkState();
    }

    /** The licence changed (the EventBus index lists this handler): the banner follows it. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(license.LicenseStatusEvent event) {
        // Runs on the main thread, as the subscription's threadMode asks, so it can touch views.
        onLicenseStatusChanged();
    }

    @Override
    public void onLicenseStatusChanged() {
        // This only hides the container; nothing here shows it again.
        if (adsContainer != null && !shouldShowBottomBannerAd()) {
            adsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTabCount(int count) {
        if (tabCountView != null) {
            tabCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public void updateBookmarkItem(long tabId, String url) {
        // Forwarded to open the url as a new tab only when the parent is the main browser tab;
        // with any other parent it is ignored.
        Fragment parent = getParentFragment();
        if (parent instanceof WebBrowserFragment) {
            ((WebBrowserFragment) parent).openNewTab2(tabId, url);
        }
    }

    @Override
    public void handleResult() {
        // Needs both the floating button and the injector, so nothing updates before onViewCreated
        // has run.
        if (movableFabLayout != null && contextMenuHelper != null) {
            // The image count is the number of distinct urls in imageUrls.
            movableFabLayout.updateDetectedCount(imageUrls.size());
            // The button counts the videos the video manager keeps for the page, one each by url, as
            // the media dialog lists them.
            int videoCount = app.download2.VideoManager.getInstance().getVideoCount(getCurrentUrl());
            // Example: three videos for the page run BadgeUpdateTask with 3; none hides the
            // counter text.
            if (videoCount > 0) {
                new app.ui.BadgeUpdateTask(movableFabLayout, videoCount).run();
            } else if (movableFabLayout.detectedVideosCountTv != null) {
                movableFabLayout.detectedVideosCountTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (webView != null) {
            webView.scrollTo(0, position);
        }
    }

    @Override
    public void onBottomDialogResult(String pageUrl) {
        // Results for a page other than the one shown are ignored.
        if (pageUrl != null && pageUrl.equals(getCurrentUrl())) {
            handleResult();
        }
    }

    /**
     * Takes what the detection finds on this tab's pages: videos go to the page's results
     * (the floating button counts them), images are counted and fetched ahead for the pictures dialog.
     */
    public static final class PageMediaListener implements JsCallback {
        /**
         * Weak so the listener does not keep the fragment alive; each callback quietly does
         * nothing once the fragment is gone.
         */
        public final WeakReference<WebBrowserFragment2> fragmentRef;

        public PageMediaListener(WebBrowserFragment2 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onNewUrl(String url) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            if (fragment != null) {
                // A new page starts with no images.
                fragment.imageUrls.clear();
            }
        }

        @Override
        public boolean isSecondWebView(WebView webView) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            // Identity comparison: only the hidden web view of this very tab counts as the second
            // one.
            return fragment != null && webView == fragment.secondaryWebView;
        }

        @Override
        public void loadInSecondWebView(String url, java.util.HashMap headers) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            if (fragment != null && fragment.secondaryWebView != null) {
                // Extra headers are sent only when given; otherwise the plain load is used.
                if (headers != null) {
                    fragment.secondaryWebView.loadUrl(url, headers);
                } else {
                    fragment.secondaryWebView.loadUrl(url);
                }
            }
        }

        @Override
        public void onError(String errorJson) {
            LOG.error("detect error: " + errorJson, null);
        }

        @Override
        public void onDetectComplete() {
        }

        @Override
        public void onDeleteMediaFinished() {
        }

        @Override
        public void onImageUrlFetched(ImageListResult result) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            // Results are taken only for the page the tab currently shows; late results for an
            // earlier page are dropped.
            if (fragment != null && result.pageUrl != null && result.pageUrl.equals(fragment.getCurrentUrl())) {
                fragment.imageUrls.addAll(result.imageUrls);
                fragment.handleResult();
                // As the download sheet does, each picture is fetched ahead for the pictures dialog.
                ImagePreDownloadController controller = fragment.imagePreDownloadController;
                // A result without a title takes the web view's title.
                String title = TextUtils.isEmpty(result.title) ? fragment.webView.getTitle() : result.title;
                for (String src : result.imageUrls) {
                    controller.preDownloadImage(src, result.pageUrl, title);
                }
            }
        }

        @Override
        public void onVideoUrlFetched(VideoInfo result) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            // The page url falls back to the tab's current url when the result has none; with
            // neither, the video is dropped.
            String pageUrl = result.pageUrl != null ? result.pageUrl : (fragment != null ? fragment.getCurrentUrl() : null);
            if (pageUrl != null) {
                VideoResultStore.getInstance().add(pageUrl, result);
                // As the download sheet does, each video goes to the video manager, which checks
                // it and keeps it under the page for the media selection dialog.
                app.download2.VideoManager manager = app.download2.VideoManager.getInstance();
                for (VideoInfo.VideoUrlEntry item : result.videoUrls) {
                    // Entries without a url are skipped.
                    if (item.url == null) {
                        continue;
                    }
                    app.downloadtask.DownloadInfo info = new app.downloadtask.DownloadInfo();
                    // A groupTime of 0 is treated as unset, and the current time is used instead.
                    info.createTime = result.groupTime != 0 ? result.groupTime : System.currentTimeMillis();
                    info.url = item.url;
                    info.mimeType = item.mimeType;
                    info.quality = item.quality;
                    info.size = item.fileSize;
                    // Every entry of one result is grouped under the same page url and the
                    // result's groupId.
                    info.groupKey = pageUrl;
                    info.groupId = result.groupId;
                    info.host = result.host;
                    info.title = result.title;
                    info.thumbnailUrl = result.thumbnailUrl;
                    info.duration = item.duration;
                    // Each entry goes to the manager's own executor as a DownloadTask built with
                    // 2, the manager and the entry.
                    manager.executor.execute(new app.analytics.DownloadTask(2, manager, info));
                }
            }
        }

        @Override
        public void onPageEvent(app.detect.MediaInfo result) {
        }

        @Override
        public void sendResponseToPage(String responseJson, String responseCallback) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            if (fragment != null && fragment.webView != null) {
                // Both strings are escaped by JSONObject.quote into valid JavaScript string
                // literals before being placed in the call.
                fragment.webView.evaluateJavascript("getResponseFromClient(" + org.json.JSONObject.quote(responseJson)
                        + "," + org.json.JSONObject.quote(responseCallback) + ")", null);
            }
        }
    }

    /**
     * Browser chrome: page title, icon and progress, full-screen video.
     */
    public static class BrowserChromeClient extends WebChromeClient {
        /**
         * Holds the page's full-screen view while it is shown; cleared on hide.
         */
        public View customView;

        @Override
        public void onHideCustomView() {
            customView = null;
        }
    }

    public static class WebBrowserChromeClient extends BrowserChromeClient {
        public final WeakReference<WebBrowserFragment2> fragmentRef;
        /**
         * Taken at construction, so it is null if the fragment had no activity then;
         * onHideCustomView checks for that.
         */
        public final WeakReference<Activity> activityRef;
        public View fullscreenLayout;
        public FrameLayout fullscreenContainer;
        /**
         * Orientation requested again when full screen ends.
         */
        public int originalOrientation;
        public CustomViewCallback customViewCallback;
        /**
         * Passed to each FullscreenShowRunnable, so it is shared across every full-screen request
         * of this client.
         */
        public final HashSet<String> handledUrls = new HashSet<>();

        public WebBrowserChromeClient(WebBrowserFragment2 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.activityRef = new WeakReference<>(fragment.getActivity());
        }

        public final Fragment getFragment() {
            return fragmentRef.get();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            if (fragment != null && fragment.progressBar != null) {
                // Progress goes straight to the bar, values 0 to 100.
                fragment.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.title = title;
                Fragment parent = fragment.getParentFragment();
                if (parent instanceof WebBrowserCallback) {
                    ((WebBrowserCallback) parent).onTabTitleChanged(fragment.tabId, title);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            // A null icon is ignored.
            if (fragment != null && icon != null) {
                String url = view.getUrl();
                if (url != null) {
                    // The icon is cached by page url through the presenter.
                    fragment.presenterHolder.getPresenter().cacheFavIcon(url, icon);
                }
                Fragment parent = fragment.getParentFragment();
                if (parent instanceof WebBrowserCallback) {
                    ((WebBrowserCallback) parent).onTabIconChanged(fragment.tabId, icon);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            WebBrowserFragment2 fragment = fragmentRef.get();
            String url = fragment != null ? fragment.getCurrentUrl() : null;
            // The full-screen view is shown later, on a post, with the current url, the
            // handled-url set and the web view's callback.
            AppContextHolder.post(new FullscreenShowRunnable(this, url, handledUrls, callback, view));
        }

        @Override
        public void onHideCustomView() {
            // The base method clears customView.
            super.onHideCustomView();
            Activity activity = activityRef.get();
            // Only a container that was shown is removed, and the saved orientation is requested
            // again.
            if (activity != null && fullscreenContainer != null) {
                ((FrameLayout) activity.getWindow().getDecorView()).removeView(fullscreenContainer);
                activity.setRequestedOrientation(originalOrientation);
            }
            fullscreenContainer = null;
            fullscreenLayout = null;
            // The callback is told once and then cleared, so a second hide does not call it again.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<android.net.Uri[]> callback, FileChooserParams params) {
            WebBrowserFragment2 fragment = fragmentRef.get();
            if (fragment == null) {
                return false;
            }
            // Kept until the chooser's result reaches the fragment's launcher.
            fragment.filePathCallback = callback;
            try {
                // createIntent builds the chooser intent from the page's file-chooser parameters.
                fragment.fileChooserLauncher.launch(params.createIntent());
                return true;
            } catch (RuntimeException e) {
                fragment.filePathCallback = null;
                return false;
            }
        }
    }

    /**
     * Chrome client used on pages that need the older full-screen handling.
     */
    public static class FragmentWebChromeClientCompat extends WebBrowserChromeClient {
        public FragmentWebChromeClientCompat(WebBrowserFragment2 fragment) {
            super(fragment);
        }
    }

    /**
     * Full-screen video container that keeps touches from the page below.
     */
    public static class TouchInterceptFrameLayout extends FrameLayout {
        public TouchInterceptFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consuming every touch stops it reaching the page under the full-screen container.
            return true;
        }
    }

    public static class DeleteBookmarkDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // requireArguments throws when there are none; with no "bookmark_id" key the id read
            // is 0.
            long bookmarkId = requireArguments().getLong("bookmark_id");
            // Only the positive button acts; cancel simply closes the dialog.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.delete_bookmark_confirm)
                    .setPositiveButton(R.string.delete, new ConfirmClickListener(this, bookmarkId))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    public static class SaveImageDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            // Keys here are upper case, unlike the lower-case keys the disclaimer dialog reads.
            String url = args.getString("URL");
            String referrerUrl = args.getString("REFERRER_URL");
            String mimeType = args.getString("MIME_TYPE");
            // The guessed name is both the message shown and the name handed to the listener.
            String fileName = URLUtil.guessFileName(url, null, mimeType);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.download)
                    .setMessage(fileName)
                    .setPositiveButton(R.string.download, new WebDownloadClickListener(this, url, referrerUrl, mimeType, fileName))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    public static class DownloadDisclaimerDialogFragment extends BottomTipsDialog {
        @Override
        public void onPositiveClicked() {
            Bundle args = requireArguments();
            // Acceptance is remembered before the download starts in the parent tab.
            AppPrefs.PREFS.putBoolean(requireContext(), "has_accept_web_browser_disclaim", true);
            Fragment parent = getParentFragment();
            // Downloads only when shown as a child of a browser tab; otherwise the dialog just
            // closes.
            if (parent instanceof WebBrowserFragment2) {
                downloadMedia((WebBrowserFragment2) parent, args.getString("url"), args.getString("referrer_url"), args.getString("mime_type"));
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the state
            // has been saved.
            dismissAllowingStateLoss();
        }

        @Override
        public void onNegativeClicked() {
            dismissAllowingStateLoss();
        }
    }

    public static class OpenMobileSiteDialogFragment extends BottomTipsDialog {
        @Override
        public void onPositiveClicked() {
            Fragment parent = getParentFragment();
            if (parent instanceof WebBrowserFragment2) {
                ((WebBrowserFragment2) parent).navigateUrl("https://m.facebook.com/");
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onNegativeClicked() {
            dismissAllowingStateLoss();
        }
    }

    public static class TikTokDesktopAlertDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.desktop_mode_tip)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            // The positive button exists only once the dialog is shown, so its listener is
            // replaced in the show listener, sending taps to DismissClickListener instead of the
            // default handling.
            dialog.setOnShowListener(d -> dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new DismissClickListener(this, 0)));
            return dialog;
        }
    }

    public static class TikTokDesktopTipDialogFragment extends TikTokDesktopAlertDialogFragment {
        /**
         * Each instance owns a DialogShower bound to itself.
         */
        public final DialogShower dialogHelper = new DialogShower(this);
    }

    public static class FacebookDesktopAlertDialogFragment extends TikTokDesktopAlertDialogFragment {
        public final DialogShower dialogHelper = new DialogShower(this);
    }

    /**
     * Shows a dialog fragment in a browser tab while the tab is started.
     */
    public static final class DialogShower {
        public final DialogFragment dialog;

        public DialogShower(DialogFragment dialog) {
            this.dialog = dialog;
        }

        public final void showDialog(WebBrowserFragment2 fragment, String tag) {
            // The dialog is shown only while the tab is added and at least STARTED; in any other
            // state the call does nothing, so no show happens after the state is saved.
            if (fragment.isAdded() && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                fragment.show2(dialog, tag);
            }
        }
    }
}
