/*
 * Hosts the browser's tabs as child fragments, one WebBrowserFragment2 per tab ID under a tag from
 * getTabFragmentTag, with only the current one shown. Intent extras, presenter callbacks and page
 * callbacks end in navigate or openNewTab2, which hide the current page, store currentTabId, tell
 * the presenter and then show or add the target page. tabTags keeps the order in which pages were
 * shown so pushTabTag can drop the oldest. activateTab and deactivateTab pass resume and pause to
 * the current page, and two launchers registered in onCreate open the tab manager and the URL
 * editor.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.ironsource.adqualitysdk.sdk.R;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;
import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;
import com.drasavik.main.ui.view.VDWebView;

import java.util.LinkedList;

import actions.BookmarkItemsAction;
import app.settings2.AppPrefs;
import app.titlebar.TitleBarFragment;
import app.util.AndroidUtil;
import app.util.DensityUtils;
import callbacks.ManageTabResultCallback;
import common.Logger2;
import contract.WebBrowserHostPresenter;
import contract.WebBrowserHostView;
import mvp.PresenterBinding;
import strings.KeyBuilder;

@PresenterBinding(DownloadFromWebBrowserPresenter.class)
public class WebBrowserFragment extends TitleBarFragment<WebBrowserHostPresenter> implements WebBrowserHostView, WebBrowserFragment2.WebBrowserCallback {
    /**
     * ID of the shown tab, or -1 before any tab is chosen; saved in onSaveInstanceState and
     * restored in onCreate. Only values above 0 count as a real tab in navigate and
     * hideCurrentTab.
     */
    public long currentTabId = -1;
    /**
     * Thumbnail width in pixels, set in onViewCreated; stays 0 if no context was available then.
     */
    public float thumbnailWidth;

    // Collect tabFragmentTags of loaded Fragments to allow max 10 WebView Fragments is loaded at a time.
    public final LinkedList<String> tabTags = new LinkedList<>();
    /**
     * Eviction starts when the list reaches this size: adding the 10th tag polls the oldest, so 9
     * stay tracked.
     */
    private static final int MAX_WEB_PAGE_FRAGMENTS = 10;

    public static final Logger2 logger = Logger2.create(WebBrowserFragment.class);
    /**
     * Both launchers are registered in onCreate, as the Activity Result API requires registration
     * before the fragment is started.
     */
    public ActivityResultLauncher<Intent> manageTabLauncher;
    public ActivityResultLauncher<Intent> editUrlLauncher;

    public void handleIntentExtras(Intent intent) {
        // A missing selected_tab_id reads as 0, which removes the browser pages below instead of
        // switching tabs.
        long selectedTabId = intent.getLongExtra("selected_tab_id", 0);
        boolean newTab = intent.getBooleanExtra("new_tab", false);
        String url = intent.getStringExtra("url");

        // Check if tabId is set and different from current tab.
        // switch to browser tab
        if( selectedTabId > 0 && selectedTabId != currentTabId) {
            // A positive ID other than the current one switches tabs; a new-tab request with a URL
            // adds a fresh page, and anything else reuses or creates the page through navigate.
            if (newTab && (url != null)) {
                openNewTab2(selectedTabId, url);
            } else {
                navigate(selectedTabId, null);
            }
        } else if (selectedTabId == 0) {
            removeSelf();
        } else {
            // Negative IDs and the ID already shown only tell the presenter the tab was selected.
            presenterHolder.getPresenter().onTabSelected();
        }
    }

    @Override
    public void openTab(long tabId) {
        navigate( tabId, null );
    }

    /**
     * Captures the given view, or the activity's page container when it is null and the host is
     * MainActivity; returns null when neither exists or the capture runs out of memory, and
     * callers pass that null on to the presenter.
     */
    public Bitmap generateThumbnail(View webView) {
        if (webView == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                webView = ((MainActivity) activity).pageContainer;
            }
        }
        if (webView == null) {
            return null;
        }

        try {
            return captureThumbnail(webView);
        } catch (OutOfMemoryError e) {
            logger.error(null, e);
            logger.error("Failed to generate thumbnail from view", null);
            return null;
        }
    }

    /**
     * Returns null when the view yields no drawing cache. Example: with thumbnailWidth 400 and a
     * 1080 by 1920 capture, scaledHeight is 400 × 1920 / 1080 ≈ 711.1, giving a 400 by 711 bitmap
     * that keeps the aspect ratio.
     */
    public Bitmap captureThumbnail(View view) {
        // use drawing cache
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache(true);
        if (drawingCache == null) {
            return null;
        }

        try {
            Bitmap copy = Bitmap.createBitmap(drawingCache);
            float scaledHeight = thumbnailWidth * copy.getHeight() / copy.getWidth();
            return Bitmap.createScaledBitmap(copy, (int) thumbnailWidth, (int) scaledHeight, false);
        } finally {
            // The finally block runs even when scaling throws, so the cache is released and
            // caching switched off on every path.
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Snapshots the tab's page before the tab manager opens, hands it to the presenter with
     * prepareTabManage, then calls OpenAdsActivity.startFromFragment with the tag I_OpenTabManage.
     */
    @Override
    public void onTabWebViewReady(final long tabId, VDWebView webView) {
        Bitmap bitmap = generateThumbnail(webView);
        presenterHolder.getPresenter().prepareTabManage(tabId, bitmap);

        OpenAdsActivity.startFromFragment(0, this, "I_OpenTabManage");
    }

    @Override
    public void onTabViewReady(View webView, final long tabId) {
        Bitmap bitmap = generateThumbnail(webView);
        presenterHolder.getPresenter().updateTabThumbnail(tabId, bitmap);
    }

    @Override
    public void onTabIconChanged(long tabId, Bitmap icon) {
        presenterHolder.getPresenter().updateTabIcon(tabId, icon);
    }

    @Override
    public void onTabTitleChanged(long tabId, String title) {
        // A null title is logged and dropped, so the presenter keeps the previous title.
        if(title==null) {
            logger.error("title is null. Cancel updateTitle", null);
            return;
        }
        presenterHolder.getPresenter().updateTabTitle(tabId, title);
    }

    /**
     * Does nothing while the tab is inactive; otherwise each child fragment goes to a
     * FragmentRemover, then the URL editor opens unless currentTabId is 0, so with the initial -1
     * it still opens.
     */
    @Override
    public void removeSelf() {
        logger.info("removeSelf");
        if(!active) {
            return;
        }
        getChildFragmentManager().getFragments().forEach(new FragmentRemover(this));

        if(currentTabId != 0) {
            Intent intent = new Intent(getContext(), WebBrowserEditUrlActivity.class);
            editUrlLauncher.launch(intent, null );
            if( getActivity()!=null) {
                // Passing 0 for both animations switches the activity transition off.
                getActivity().overridePendingTransition(0,0);
            }
        }
    }
    /**
     * Calls startFromFragment with the tag I_SwitchMainPageTab before the presenter handles the
     * selection.
     */
    @Override
    public void onTabSelected() {
        OpenAdsActivity.startFromFragment(0, this, "I_SwitchMainPageTab");
        logger.info("onTabSelected");
        presenterHolder.getPresenter().onTabSelected();
    }

    /**
     * Resumes the current page only if it was not active yet; a page that is already active is
     * left as is.
     */
    @Override
    public void activateTab() {
        active = true;
        logger.info("onActive");

        WebBrowserFragment2 fragment = null;
        if( isAdded() ){
            final String tabFragmentTag = getTabFragmentTag(currentTabId);
            fragment = (WebBrowserFragment2) getChildFragmentManager().findFragmentByTag(tabFragmentTag);
        }

        if (fragment != null && fragment.isAdded()) {
            WebBrowserFragment2.logger.info("onActive");
            if (!fragment.active) {
                fragment.active = true;
                if (fragment.player != null) {
                    fragment.player.resume();
                }
                // WebViews are resumed only when the page is not hidden, so a hidden page stays
                // paused until shown.
                if (!fragment.isHidden() && fragment.secondaryWebView != null) {
                    fragment.secondaryWebView.onResume();
                }
                if (!fragment.isHidden() && fragment.webView != null) {
                    fragment.webView.onResume();
                    // reload the page once if it was marked for reload while inactive
                    String url = fragment.getCurrentUrl();
                    // The URL is taken out of reloadUrls even when skipNextReload suppresses the
                    // reload, so a pending reload happens at most once.
                    if (url != null && fragment.reloadUrls.contains(url)) {
                        fragment.reloadUrls.remove(url);
                        if (!fragment.skipNextReload) {
                            fragment.webView.reload();
                        }
                    }
                }
                fragment.refreshViews();
                fragment.presenterHolder.getPresenter().refreshTabCount();
                // skipNextReload covers only one activation and is cleared here after the reload
                // check.
                if (fragment.skipNextReload) {
                    fragment.skipNextReload = false;
                }
            }
        }
    }

    /**
     * Pauses both WebViews and the player of the current page without the hidden check used on
     * resume; a page already inactive is skipped so it is not paused twice.
     */
    @Override
    public void deactivateTab() {
        active = false;
        logger.info("onDeActive");

        WebBrowserFragment2 fragment = null;
        if( isAdded() ){
            final String tabFragmentTag = getTabFragmentTag(currentTabId);
            fragment = (WebBrowserFragment2) getChildFragmentManager().findFragmentByTag(tabFragmentTag);
        }

        if (fragment != null && fragment.active) {
            fragment.active = false;
            WebBrowserFragment2.logger.info("onDeActive");
            if (fragment.webView != null) {
                fragment.webView.onPause();
            }
            if (fragment.secondaryWebView != null) {
                fragment.secondaryWebView.onPause();
            }
            if (fragment.player != null) {
                fragment.player.pause();
            }
        }
    }

    /**
     * Every add, show, hide and lookup of a tab page uses this tag, built by KeyBuilder from the
     * tab ID and the prefix "WebBrowser_".
     */
    public static String getTabFragmentTag(long tabId) {
        return KeyBuilder.build(tabId, "WebBrowser_");
    }

    /**
     * The new page gets the tab ID, the URL to load, which may be null, and need_show set to true
     * in its arguments.
     */
    public static WebBrowserFragment2 newWebPageFragment(long tabId, String url) {
        WebBrowserFragment2 fragment = new WebBrowserFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("tab_id", tabId);
        bundle.putString("new_url", url);
        bundle.putBoolean("need_show", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends the tag as newest. Example: with 9 tags tracked, adding one makes 10, so the oldest
     * is polled; its fragment is removed only while this fragment is started or resumed, otherwise
     * the tag just leaves tracking and the fragment stays.
     */
    public void pushTabTag(final String tabFragmentTag) {
        tabTags.add(tabFragmentTag);


        if (tabTags.size() >= MAX_WEB_PAGE_FRAGMENTS) {
            final String firstTrackedTabFragmentTag = tabTags.poll();
            final Lifecycle.State lifecycle = getLifecycle().getCurrentState();

            if (firstTrackedTabFragmentTag != null &&
                    (lifecycle == Lifecycle.State.RESUMED || lifecycle == Lifecycle.State.STARTED)) {
                final WebBrowserFragment2 fragment = (WebBrowserFragment2) getChildFragmentManager().findFragmentByTag(firstTrackedTabFragmentTag);

                if (fragment != null) {
                    logger.info("Clean web browser fragment, tag: " + firstTrackedTabFragmentTag);
                    getChildFragmentManager().beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        manageTabLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ManageTabResultCallback(this));
        editUrlLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BookmarkItemsAction(this));

        // Falls back to -1, meaning no tab, when the saved state lacks the key.
        if (savedInstanceState != null) {
            currentTabId = savedInstanceState.getLong("current_tab_id", -1);
        }
        Context context = getContext();
        // The flag need_show_last_visit_url is set to true on every creation.
        AppPrefs.PREFS.putBoolean(context, "need_show_last_visit_url", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.fragment_download_from_web_browser, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("current_tab_id", currentTabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() != null) {
            // Half the screen width minus 21 dp, converted to pixels; on a 360 dp screen that is
            // 180 − 21 = 159 dp before conversion.
            thumbnailWidth = DensityUtils.dpToPx(AndroidUtil.getScreenWidthDp(getContext()) / 2.0f - 21.0f);
        }
        AndroidUtil.applyViewInsets(7, view.findViewById(R.id.root_view));
    }

    /**
     * Switches MainActivity to tab 0; does nothing for another host.
     */
    public void selectMainTab() {
        if( getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchTab(0);
        }
    }

    /**
     * A tabId of 0 or less falls back to currentTabId when that is a real tab; with no real tab
     * the presenter creates one with the URL and no page is shown here.
     */
    @Override
    public void navigate(long tabId, String newUrl) {
        logger.info("navigate");

        if(tabId <=0 ) {
            if( currentTabId >0 ) {
                // only use currentId if valid
                tabId = currentTabId;
            } else {
                presenterHolder.getPresenter().createTab(0, newUrl); // create new tab
                return;
            }
        }
        if (tabId == -1) {
            return;
        }

        // The old page is hidden before currentTabId changes, since hideCurrentTab finds it
        // through currentTabId.
        hideCurrentTab();
        currentTabId = tabId;
        presenterHolder.getPresenter().setCurrentTab(tabId);

        final String tabFragmentTag = getTabFragmentTag(tabId);
        WebBrowserFragment2 webPageFragment = (WebBrowserFragment2) getChildFragmentManager().findFragmentByTag(tabFragmentTag);

        if (webPageFragment != null) {
            // Fragment for tab exists, update with newUrl if valid
            if(!TextUtils.isEmpty(newUrl) ) {
                // An empty or null URL leaves the existing page on whatever it already shows.
                webPageFragment.navigateUrl(newUrl);
            }

            getChildFragmentManager().beginTransaction()
                    .show(webPageFragment)
                    .commitAllowingStateLoss();
            webPageFragment.presenterHolder.getPresenter().refreshTabCount();

            // move tabTag to tail for tracking.
            tabTags.remove(tabFragmentTag);
            // Moving the tag to the tail marks this page as newest, so pushTabTag evicts the least
            // recently shown page first.
            tabTags.addLast(tabFragmentTag);
        } else {
            // Tab Fragment not exist, add new fragment for tab with newUrl
            webPageFragment = newWebPageFragment(tabId, newUrl);

            // The page is added on the root view and its tag is tracked, which may evict the
            // oldest page.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.root_view, webPageFragment, tabFragmentTag)
                    .commitAllowingStateLoss();

            pushTabTag(tabFragmentTag);
        }
    }

    /**
     * Unlike navigate, this always adds a new page under the tab's tag without looking for an
     * existing one.
     */
    public void openNewTab2(long tabId, String newUrl) {
        logger.info("navigateNewTab, tabId:" + tabId + ", newUrl:" + newUrl);

        hideCurrentTab();   // impotant: hideCurrentTab before switch to newTab

        currentTabId = tabId;
        presenterHolder.getPresenter().setCurrentTab(tabId);

        final String tabFragmentTag = getTabFragmentTag(tabId);
        final WebBrowserFragment2 webPageFragment = newWebPageFragment(tabId, newUrl);
        getChildFragmentManager().beginTransaction()
                .add(R.id.root_view, webPageFragment, tabFragmentTag)
                .commitAllowingStateLoss();

        pushTabTag(tabFragmentTag);
    }
    /**
     * Only asks the presenter to create the tab; no page is shown here.
     */
    @Override
    public void openNewTab(long tabId, String newUrl) {
        presenterHolder.getPresenter().createTab(tabId, newUrl);
    }

    /**
     * Tab IDs of 0 or less have no page, so nothing is hidden; a missing page is also skipped.
     */
    public void hideCurrentTab() {
        if (currentTabId > 0) {
            final String currentTabFragmentTag = getTabFragmentTag(currentTabId);
            final WebBrowserFragment2 currentWebPageFragment = (WebBrowserFragment2) getChildFragmentManager().findFragmentByTag(currentTabFragmentTag);

            if (currentWebPageFragment != null) {
                getChildFragmentManager().beginTransaction()
                        .hide(currentWebPageFragment)
                        .commitAllowingStateLoss();
            }
        }
    }
    /**
     * The tab manager's result goes to ManageTabResultCallback through manageTabLauncher; the
     * transition animation is switched off as in removeSelf.
     */
    @Override
    public void showTabManagePage() {
        logger.info("showTabManagePage");
        Intent intent = new Intent(getContext(), WebBrowserManageTabActivity.class);
        manageTabLauncher.launch(intent, null);
        if( getActivity()!=null) {
            getActivity().overridePendingTransition(0,0);
        }
    }
}
