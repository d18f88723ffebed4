/*
 * Tab manager screen of the in-app browser: it shows the open tabs in a two-column grid filled by
 * presenter callbacks and reports back to its caller through the activity result. Ids of tabs
 * closed here pile up in closedTabIds across presenter callbacks and are saved and restored with
 * instance state. Every exit (selecting a tab, opening a new tab, or a plain finish) carries the
 * same deleted_tab_ids extra and differs only in result code and the other extras. Tab groups are
 * reloaded on every start and after each removal, and the presenter is asked to clear tabs on
 * destroy. A banner ad is created only for non-premium users, and it follows pause, resume and
 * destroy.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import analytics.MultiAction;

import app.download4.WebTabAdapter;
import app.ads3.AdsManager;
import app.player.ui.RetryOrExitClickListener;
import app.ads4.AdType;
import app.dialog.BottomTipsDialog;
import app.listeners.WebBrowserActivityHolder;
import app.listeners.WebBrowserAdShowListener;
import app.listeners.WebBrowserScrollRunnable;
import premium.PremiumManager;
import app.tracking.EventTracker;
import app.ui.listeners.AdsDebugClickListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import contract.WebBrowserManageTabActions;
import contract.WebBrowserManageTabView;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

@PresenterBinding(WebBrowserManageTabPresenter.class)
public class WebBrowserManageTabActivity extends VDBaseActivity<WebBrowserManageTabActions> implements WebBrowserManageTabView {
    public static final int defaultTabIndex = 0;
    /**
     * Ids of tabs closed while this screen is open, in closing order; repeated ids are kept as
     * they were added.
     */
    public final ArrayList<Long> closedTabIds = new ArrayList<>();
    public AdsManager.AdHandle bannerAd;
    public ViewGroup adContainer;
    /**
     * Sent back as selected_tab_id. It stays 0 until onTabSelected sets it, so a plain finish
     * before any selection reports 0.
     */
    public long selectedTabId;
    public WebTabAdapter tabAdapter;
    public TitleBar titleBar;
    public ThinkRecyclerView recyclerView;
    /**
     * Set true in onStart, reset to false by onTabsRemoved, and set to the passed flag by
     * onTabsClosed.
     */
    public boolean started;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Confirmation sheet with a red positive button. On confirm it dismisses itself, records a
     * click_close_all_tab event and asks the presenter to refresh tab groups.
     */
    public static class CloseAllTabsDialogFragment extends BottomTipsDialog {
        @Override
        public final Drawable getPositiveButtonBackground() {
            return requireContext().getDrawable(R.drawable.shape_bg_rectangle_light_red);
        }

        @Override
        public final int getPositiveButtonTextColor() {
            return requireContext().getColor(R.color.tips_color_red);
        }

        @Override
        public final void onNegativeClicked() {
            dismiss();
        }

        @Override
        public final void onPositiveClicked() {
            WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) getActivity();
            // getActivity returns null once the fragment is detached, so a click that arrives late
            // does nothing.
            if (activity == null) {
                return;
            }

            dismiss();

            int tabIndex = WebBrowserManageTabActivity.defaultTabIndex;
            EventTracker.getInstance().trackEvent("click_close_all_tab", null);
            activity.presenterHolder.getPresenter().refreshTabGroups();
        }
    }

    /**
     * A null or empty array adds nothing; otherwise each id is boxed and appended.
     */
    public final void addClosedTabIds(long[] tabIds) {
        if (tabIds != null && tabIds.length > 0) {
            for (long tabId : tabIds) {
                this.closedTabIds.add(Long.valueOf(tabId));
            }
        }
    }

    /**
     * Copies the list into a new primitive array for Intent and Bundle extras. An empty list gives
     * a zero-length array, never null.
     */
    public final long[] getClosedTabIds() {
        ArrayList<Long> arrayList = this.closedTabIds;
        long[] tabIds = new long[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            tabIds[i] = ((Long) arrayList.get(i)).longValue();
        }
        return tabIds;
    }

    @Override
    public final void showTabs(int selectedIndex, List tabs) {
        // Replaces the contents of the adapter's own list in place rather than handing it a new
        // list.
        ArrayList arrayList = this.tabAdapter.tabs;
        arrayList.clear();
        arrayList.addAll(tabs);
        this.tabAdapter.selectedPosition = selectedIndex;
        presenterHolder.getPresenter().syncTabs();
        this.tabAdapter.notifyDataSetChanged();
        // The scroll is posted to the current thread's queue to run 50 ms later, after the
        // data-set change has been requested.
        new Handler().postDelayed(new WebBrowserScrollRunnable(this, selectedIndex, tabs), 50);
        // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when there are no
        // tabs.
        findViewById(R.id.empty_view).setVisibility(tabs.isEmpty() ? 0 : 8);
    }

    @Override
    public final void finishWithNewTab(long tabId, String url) {
        Intent intent = new Intent();
        intent.putExtra("new_tab", true);
        intent.putExtra("selected_tab_id", tabId);
        intent.putExtra("deleted_tab_ids", getClosedTabIds());
        intent.putExtra("url", url);
        // -1 is RESULT_OK. Besides the deleted ids, the Intent carries new_tab set to true, the
        // tab id and the url.
        setResult(-1, intent);
        overridePendingTransition(0, 0);
        // Calls super.finish so the overridden finish does not replace this result with code 0.
        super.finish();
    }

    @Override
    public final void onTabsRemoved(long[] tabIds) {
        addClosedTabIds(tabIds);
        presenterHolder.getPresenter().loadTabGroups();
        // Unlike onTabsClosed, this always sets started back to false.
        this.started = false;
    }

    @Override
    public final void updateTitleBar(int tabCount, boolean showCount) {
        ArrayList arrayList = new ArrayList();
        TitleBar.MenuItem addTabItem = new TitleBar.MenuItem(new TitleBar.Icon((int) R.drawable.ic_vector_tab_add), new TitleBar.Label((int) R.string.add_new_tab), new com.applovin.impl.sdk.nativeAd.l_2(this, 4));
        addTabItem.tintEnabled = true;
        addTabItem.tintColorRes = R.color.text_common_color_first;
        arrayList.add(addTabItem);
        TitleBar.MenuItem openTabItem = new TitleBar.MenuItem(new TitleBar.Icon((int) R.drawable.ic_vector_open_new_tab), new TitleBar.Label((int) R.string.open_new_tab), new AdsDebugClickListener(this, 1));
        openTabItem.tintColorRes = R.color.text_common_color_first;
        openTabItem.tintEnabled = true;
        arrayList.add(openTabItem);
        TitleBar.MenuItem closeAllItem = new TitleBar.MenuItem(new TitleBar.Icon((int) R.drawable.ic_vector_close_all_tabs), new TitleBar.Label((int) R.string.close_all_tabs), new com.mbridge.msdk.config.component.vc.a_2(this));
        closeAllItem.tintEnabled = true;
        closeAllItem.tintColorRes = R.color.text_common_color_first;
        // With no tabs the close-all item is still listed but disabled.
        if (tabCount == 0) {
            closeAllItem.disabled = true;
        }
        arrayList.add(closeAllItem);
        TitleBar.Configure configure = titleBar.getConfigure();
        int color = getColor(R.color.text_common_color_first);
        TitleBar bar = this.titleBar;
        bar.titleTextColor = color;
        // The plural count is used only when showCount is set; for example, a count of 3 selects
        // the plural form for 3. Otherwise the title is empty.
        configure.setTitle(showCount ? getResources().getQuantityString(R.plurals.tabs_count, tabCount, new Object[]{Integer.valueOf(tabCount)}) : "");
        bar.titleElevation = 0.0f;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new RetryOrExitClickListener(this, 2));
        bar.iconColor = getColor(R.color.text_common_color_first);
        bar.popupElevation = 8;
        bar.popupBackground = getDrawable(R.drawable.shape_bg_titlebar_popup_menu);
        bar.backgroundColor = getColor(R.color.background_for_table);
        bar.menuItems = arrayList;
        configure.apply();
    }

    @Override
    public final void onTabsClosed(long[] tabIds, boolean started) {
        addClosedTabIds(tabIds);
        presenterHolder.getPresenter().loadTabGroups();
        this.started = started;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Plain exit with code 0 (RESULT_CANCELED). It still carries the deleted ids and the last
     * selected id, so tabs closed here are reported even when no tab was chosen.
     */
    @Override
    public final void finish() {
        Intent intent = new Intent();
        intent.putExtra("deleted_tab_ids", getClosedTabIds());
        intent.putExtra("selected_tab_id", this.selectedTabId);
        setResult(0, intent);
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the activity is already finishing after the base setup, all of its own setup is
        // skipped.
        if (!isFinishing()) {
            if (bundle != null) {
                // Restores the ids closed before recreation, which onSaveInstanceState stored
                // under the same key.
                addClosedTabIds(bundle.getLongArray("closed_tab_id_list"));
            }
            setContentView((int) R.layout.activity_web_browser_manage_tab);
            this.recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_tabs);
            GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) this, 2);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            WebTabAdapter webTabAdapter = new WebTabAdapter(this);
            this.tabAdapter = webTabAdapter;
            webTabAdapter.listener = new WebBrowserActivityHolder(this);
            this.recyclerView.setAdapter(this.tabAdapter);
            this.titleBar = (TitleBar) findViewById(R.id.title_bar);
            this.adContainer = (ViewGroup) findViewById(R.id.ll_ads);
            // Starts with an empty title and a disabled close-all item until the presenter reports
            // the real tab count.
            updateTitleBar(0, false);
            if (!PremiumManager.getInstance().isPremium() && AdsManager.getInstance().canShowAd(AdType.Banner, "B_BrowserTabManagerBottom")) {
                View view = this.adContainer;
                if (view != null) {
                    // The null check keeps this to one banner per activity.
                    if (this.bannerAd == null) {
                        view.setVisibility(0);
                        this.adContainer.removeAllViews();
                        // Adds a placeholder at full width (-1) and wrapped height (-2) to the
                        // emptied container before the banner presenter is created for it.
                        this.adContainer.addView(View.inflate(this, R.layout.view_ads_banner_placeholder, null), new ViewGroup.LayoutParams(-1, -2));
                        this.bannerAd = AdsManager.getInstance().createBannerPresenter(this, this.adContainer, "B_BrowserTabManagerBottom", new WebBrowserAdShowListener(this));
                    }
                }
            }
            // Registration happens in onCreate because the activity result API requires launchers
            // to be registered before the activity is started.
            this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiAction(this, 5));
        }
    }

    @Override
    public final void onDestroy() {
        // Asks the presenter to clear tabs before the banner is destroyed and before the base
        // class tears down.
        presenterHolder.getPresenter().clearAllTabs();
        AdsManager.AdHandle adHandle = this.bannerAd;
        if (adHandle != null) {
            adHandle.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AdsManager.AdHandle adHandle = this.bannerAd;
        if (adHandle != null) {
            adHandle.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdsManager.AdHandle adHandle = this.bannerAd;
        if (adHandle != null) {
            adHandle.resume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves the closed ids so that onCreate can restore them after recreation.
        bundle.putLongArray("closed_tab_id_list", getClosedTabIds());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen reloads the grid.
        presenterHolder.getPresenter().loadTabGroups();
        this.started = true;
    }

    @Override
    public final void onTabSelected(long tabId) {
        this.selectedTabId = tabId;
        Intent intent = new Intent();
        intent.putExtra("deleted_tab_ids", getClosedTabIds());
        intent.putExtra("selected_tab_id", this.selectedTabId);
        setResult(-1, intent);
        super.finish();
    }
}
