/*
 * Screen for choosing website shortcuts by category. onCreate builds a title bar with an
 * add-shortcut menu item, a TabLayout and a RecyclerView with a WebsiteShortcutListAdapter, and
 * registers an activity-result launcher. It then asks the bound WebsiteShortcutPresenter to load
 * data through showRetry. Results arrive either in showItems, which creates one custom tab per
 * TaskBucket and gives the same list to the adapter, or in showHistory, which refreshes only the
 * adapter. The selected tab and first visible list position are saved in onSaveInstanceState and
 * applied again in onRestoreInstanceState.
 */
package com.drasavik.main.business.shortcut.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.nativeAd.f_2;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.business.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutListAdapter;
import com.drasavik.main.ui.activity.VDBaseActivity;

import app.download.model.TaskBucket;

import common.Logger2;

import app.presenter.view.BrowserHistoryView;
import app.presenter.view.TaskListView;

import gx.BackClickListener;
import gx.ScrollChangeListener;
import gx.SearchClickListener;
import gx.TabSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mvp.PresenterBinding;


import pdownloader.social.media.saver.video.downloader.R;

@PresenterBinding(WebsiteShortcutPresenter.class)
public class WebsiteShortcutActivity extends VDBaseActivity<BrowserHistoryView> implements TaskListView {
    public static final Logger2 LOG = Logger2.forClass(WebsiteShortcutActivity.class);

    public TabLayout tabLayout;
    public RecyclerView shortcutRecyclerView;
    public WebsiteShortcutListAdapter shortcutAdapter;
    /**
     * The same manager is given to the RecyclerView and used by the save and restore methods, so
     * the positions read and restored belong to the visible list.
     */
    public LinearLayoutManager layoutManager;
    public ProgressBar loadingProgress;
    public AppCompatButton searchButton;

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the activity reaches the started state.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showEmptyState() {
        // Forwards to the presenter's hideProgress, which queues its own runnable with this
        // activity's context.
        LOG.info("Show add result");

        presenterHolder.getPresenter().hideProgress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_website_shortcut);

        layoutManager = new LinearLayoutManager(this);
        searchButton = findViewById(R.id.search_btn);
        tabLayout = findViewById(R.id.tab_layout);
        shortcutRecyclerView = findViewById(R.id.shortcut_rv);
        loadingProgress = findViewById(R.id.loading_progress);

        ArrayList<TitleBar.MenuItem> titleMenuItemArrayList = new ArrayList<>();
        TitleBar.MenuItem titleMenuItemSave = new TitleBar.MenuItem(
                new TitleBar.Icon(R.drawable.ic_vector_add),
                new TitleBar.Label(getString(R.string.add_shortcut)),
                new f_2(WebsiteShortcutActivity.this));
        titleMenuItemSave.highlighted = false;
        titleMenuItemArrayList.add(titleMenuItemSave);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(R.string.add_quick_access);
        configure.titleBar.titleMode = TitleBar.TitleMode.View;

        titleBar.menuItems = titleMenuItemArrayList;

        titleBar.titleTextColor = getColor(R.color.text_common_color_first);
        titleBar.iconColor = getColor(R.color.text_common_color_first);

        configure.setBackButton(R.drawable.ic_vector_arrow_back, new BackClickListener(this, 0));

        titleBar.backgroundColor = getColor(R.color.transparent);
        titleBar.titleElevation = 0.0F;
        configure.apply();

        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        shortcutRecyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // A new instance still has a null field here, so the adapter is built and attached once
        // per activity.
        if (shortcutAdapter == null) {
            // Reads the adapter's static state before the adapter is built
            Object adapterLog = WebsiteShortcutListAdapter.logger;
            ArrayList groups = new ArrayList<>();
            RecyclerView recyclerView = this.shortcutRecyclerView;
            WebsiteShortcutListAdapter adapter = new WebsiteShortcutListAdapter(
                    R.layout.item_list_website_shortcut_group, groups);
            // Zeroes the layout fields and sets dataList and itemLayoutRes to the same values
            // passed to the constructor.
            adapter.topOffset = 0;
            adapter.screenHeight = 0;
            adapter.spanCount = 0;
            adapter.dataList = groups;
            adapter.itemLayoutRes = R.layout.item_list_website_shortcut_group;
            // The adapter keeps the list it was attached to.
            adapter.recyclerView = recyclerView;
            shortcutAdapter = adapter;
            adapter.adSlot = new com.applovin.impl.sdk.nativeAd.e_2(this);

            shortcutRecyclerView.setLayoutManager(layoutManager);
            shortcutRecyclerView.setAdapter(shortcutAdapter);
        }

        searchButton.setOnClickListener(new SearchClickListener(this, 0));
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new com.applovin.impl.sdk.nativeAd.c_2(this));
        // Loading starts only after the adapter, tabs listener and views exist, so results
        // delivered to showItems find them ready.
        presenterHolder.getPresenter().showRetry();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 for a missing key. The range check skips a saved -1 from a TabLayout with
        // no selection, and any position beyond the tabs that exist at restore time. Tabs are
        // added only in showItems, so with 3 tabs a saved 2 selects the third tab, while with no
        // tabs yet nothing is selected.
        final int selectedTabPosition = savedInstanceState.getInt("selectedTabPosition");
        if (selectedTabPosition >= 0 && selectedTabPosition < tabLayout.getTabCount()) {
            Objects.requireNonNull(tabLayout.getTabAt(selectedTabPosition)).select();
        }

        final int firstVisiblePosition = savedInstanceState.getInt("recyclerViewFirstVisibleItem");
        // findFirstVisibleItemPosition returns -1 when nothing was visible on save, and that value
        // comes back here unchanged.
        layoutManager.scrollToPositionWithOffset(firstVisiblePosition,0);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        final int selectedTabPosition = tabLayout.getSelectedTabPosition();
        outState.putInt("selectedTabPosition", selectedTabPosition);

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        outState.putInt("recyclerViewFirstVisibleItem", firstVisibleItem);
    }

    @Override
    public final void showItems(List<TaskBucket> result) {
        // An empty result is only logged: the spinner is still hidden, no tabs are added and the
        // adapter gets the empty list.
        if (result.isEmpty()) {
            LOG.info("no data");
        }

        if (tabLayout == null || shortcutRecyclerView == null) {
            LOG.info("view is null");
            return;
        }

        loadingProgress.setVisibility(View.GONE);
        shortcutRecyclerView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < result.size(); i++) {
            String title = result.get(i).title;
            // TextUtils.isEmpty also covers null, so a bucket without a title gets a blank tab
            // label.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }

            View view = LayoutInflater.from(this).inflate(R.layout.view_tab_custom, null);
            TextView tabTv = view.findViewById(R.id.tab_tv);
            tabTv.setText(title);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            tabTv.setLayoutParams(layoutParams);

            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setCustomView(view);

            // Only a tab added to an empty TabLayout is selected. Three buckets on an empty layout
            // select tab 0, while a second call appends its tabs unselected after the existing
            // ones.
            tabLayout.addTab(newTab, tabLayout.getTabCount() == 0);
        }

        if (shortcutAdapter != null) {
            // The raw cast hands the TaskBucket list to the adapter's setItems.
            shortcutAdapter.setItems((List) result);
        }
    }

    @Override
    public final void showHistory(List<TaskBucket> result) {
        if (result.isEmpty()) {
            LOG.info("no data");
        }

        // Unlike showItems, this leaves tabs, spinner and visibility untouched and only swaps the
        // adapter contents.
        if (shortcutRecyclerView == null) {
            LOG.info("view is null");
            return;
        }

        if (shortcutAdapter != null) {
            shortcutAdapter.setItems((List) result);
        }
    }

    /**
     * Recolors every tab. Only the tab at position, and only when isSelected is true, gets the
     * background_for_table text color and the selected background; all others get the third text
     * color and the unselected background. For example, position 1 with isSelected true highlights
     * tab 1, while isSelected false leaves every tab unselected.
     */
    public final void updateTabSelection(int position, boolean isSelected) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            if (currentTab != null && currentTab.getCustomView() != null) {
                int bgTextColor = position == i && isSelected ? getColor(R.color.background_for_table) : getColor(R.color.text_common_color_third);

                TextView text = currentTab.getCustomView().findViewById(R.id.tab_tv);
                text.setTextColor(bgTextColor);

                // When isSelected is false this already equals the unselected shape, so the check
                // below gives the same result either way.
                int tabBgResource = isSelected ? R.drawable.shape_bg_tab_selected : R.drawable.shape_bg_tab_unselected;

                text.setBackgroundResource(position == i && isSelected ? tabBgResource : R.drawable.shape_bg_tab_unselected);
            }
        }
    }
}
