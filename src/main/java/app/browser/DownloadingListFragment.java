/*
 * Shows the list of unfinished downloads. A presenter feeds task lists into updateList, which
 * diffs them into the adapter, shows the empty view with an optional native ad, and keeps the
 * pause-all and resume-all menu items in step with task states. Edit mode swaps the title bar for
 * a selection bar and bottom actions that work on the adapter's selection. Resuming the page
 * re-reads battery-optimization status and, more than a minute after the previous resume, reloads
 * ads and data. View creation and teardown pair a network receiver and a download monitor, and a
 * nested sheet shows one task's thumbnail, name and actions.
 */
package app.browser;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.applovin.impl.ae_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.adapter.HackedLinearLayoutManager;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.AdSettings;
import app.ads4.AdType;
import analytics.FeedbackActionHandler;
import app.ads.loader.AuthorIconLoader;
import app.ads3.AdsManager;
import app.ads5.InterstitialAdManager;
import app.download4.DownloadingListAdapter;
import app.downloadtask.DownloadTaskHolder;
import app.media.model.StringKey;
import app.player.ControlClickListener;
import app.player.DispatchClickListener;
import app.player.MultiCallback;
import app.player.PanelClickListener;
import app.player.PlayerClickListener;
import app.player.SheetClickListener;
import app.receiver.WifiStateReceiver;
import app.settings2.AppPrefs;
import app.titlebar.TitleBarFragment;
import app.tracking.EventTracker;
import app.ui.BaseFragmentPresenter;
import app.ui.TitleBarController;
import app.ui.listeners.ActionClickListener;
import app.util.AndroidUtil;
import app.download2.DownloadTaskManager;
import app.util.FileUtils;
import contract.Presenter;
import contract.TaskListPresenter;
import curve.FragmentEventHandler;
import curve.LazyActionHandler;
import listeners.MultiActionClickListener;
import listeners.NavigationClickListener;
import logging.LogFacade;
import logging.LogSettings;
import common.Logger2;
import monitor.DownloadMonitor;
import mvp.PresenterBinding;
import power.BatteryOptimizationHelper;
import premium.PremiumManager;
import obtarex.PresenterHolder;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The annotation binds DownloadingListPresenter, reached through presenterHolder; onResume hands
 * it the download monitor and may ask it to reload.
 */
@PresenterBinding(DownloadingListPresenter.class)
public class DownloadingListFragment extends TitleBarFragment<TaskListPresenter> implements Presenter {
    /** Shows a dialog as this fragment's child (the delete confirmation of a row's more-actions sheet). */
    public final void showDialogFragment(androidx.fragment.app.DialogFragment dialog, String tag) {
        show2(dialog, tag);
    }

    /**
     * Its dataList is the list last passed to updateList, and it is set to null when the fragment
     * is destroyed.
     */
    public DownloadingListAdapter adapter;
    /**
     * Visible only while the latest task list is null or empty.
     */
    public ViewGroup emptyView;
    /**
     * Shown only when refreshEmptyAd's checks pass; otherwise it is GONE.
     */
    public ViewGroup emptyViewAdContainer;
    /**
     * At most one loader is live: refreshEmptyAd destroys the previous one before creating
     * another, and onDestroy destroys the last one.
     */
    public AdsManager.NativeAdPresenter nativeAdLoader;
    public LinearLayout bottomTabs;
    /**
     * Compared first in setEditMode, so repeated calls with the same value leave the selection
     * alone.
     */
    public boolean editMode = false;
    public TitleBarController editModeHelper;
    public boolean batteryRemindShown;
    /**
     * Registered in onViewCreated only when null and nulled in onDestroyView, so each created view
     * registers one receiver and its teardown unregisters it.
     */
    public WifiStateReceiver networkReceiver;
    /**
     * Created and started with each view, handed to the presenter on every resume, and stopped in
     * onDestroy.
     */
    public DownloadMonitor downloadMonitor;
    public RelativeLayout downloadPathLayout;
    /**
     * One minute in milliseconds; resumes further apart than this reload ads and data.
     */
    private static final long PAUSE_AD_SHOW_INTERVAL = 60 * 1000;
    /**
     * Stamped in onResume, not in onPause, so the interval runs from the previous resume.
     * 0 means the page has never been resumed.
     */
    public long lastPauseTime = 0;
    public LinearLayout wifiRemindLayout;
    public boolean wifiRemindShown;
    /** Wi-Fi is switched on (the receiver keeps it). */
    public boolean tabSelected;
    /**
     * Can still be null when onResume runs, which is why a delayed ToggleVisibilityTask is posted
     * in that case.
     */
    public LinearLayout batteryPermissionLayout;
    /**
     * Rebuilt with all three items by onTitleBarReady. updateList then removes or re-adds the
     * pause-all and resume-all items, and the title bar is given this list on each apply.
     */
    public ArrayList titleBarMenuItems;
    /**
     * Kept in the menu only while at least one task's state passes n_2.a.
     */
    public TitleBar.MenuItem pauseAllItem;

    /**
     * Kept in the menu only while at least one task's state fails n_2.a.
     */
    public TitleBar.MenuItem resumeAllItem;
    public TitleBar titleBar2;
    public final AdapterListener adapterListener = new AdapterListener();
    /** Whether the downloading page is shown on a resumed screen (the pager resumes only its shown page). */
    public boolean resumed;

    /**
     * Switching swaps the normal title bar for the edit bar and shows or hides the bottom pause,
     * start and delete tabs; MainActivity's tip views are hidden while edit mode lasts.
     */
    public final void setEditMode(boolean editMode) {
        if (editMode == this.editMode) {
            return;
        }
        if (titleBar2 != null) {
            titleBar2.setVisibility(editMode ? View.GONE : View.VISIBLE);
        }
        this.editMode = editMode;
        FragmentActivity fa = getActivity();
        if (fa instanceof MainActivity) {
            if (editMode) {
                ((MainActivity) fa).hideTipViews();
            } else {
                ((MainActivity) fa).showTipViews();
            }
        }
        if (editMode) {
            bottomTabs.setVisibility(View.VISIBLE);

        } else {
            bottomTabs.setVisibility(View.GONE);

        }
        if (editMode) {
            editModeHelper.show();
            // The full notify rebinds every row after select mode changes; clearing first means
            // nothing stays picked from an earlier session.
            if (!adapter.selectMode) {
                adapter.selectMode = true;
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
            // Brings the selected count shown in the edit bar up to date for the fresh selection.
            refreshEditBar();
        } else {
            // Leaving edit mode hides the edit bar's root view directly.
            editModeHelper.views.root.setVisibility(View.GONE);
            if (adapter.selectMode) {
                adapter.selectMode = false;
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
            // The selection is cleared even when the adapter was not in select mode.
            adapter.clearSelection();
        }
    }

    /**
     * Builds the menu from scratch on each call, so after onConfigChanged all three items are
     * present again until the next updateList prunes them; strings and colors are read anew from
     * resources.
     */
    @Override
    public final void onTitleBarReady(TitleBar titleBar) {
        titleBarMenuItems = new ArrayList<>();
        titleBar2 = titleBar;

        TitleBar.MenuItem feedbackItem = new TitleBar.MenuItem(
                new TitleBar.Icon(R.drawable.ic_vector_feedback),
                new TitleBar.Label(getString(R.string.feedback)),
                new FeedbackActionHandler(this)
        );
        feedbackItem.tintColorRes = R.color.text_common_color_first;
        feedbackItem.tintEnabled = true;
        titleBarMenuItems.add(feedbackItem);

        pauseAllItem = new TitleBar.MenuItem(
                new TitleBar.Icon(R.drawable.ic_vector_pause_all),
                new TitleBar.Label(getString(R.string.pause_all)),
                new MultiCallback(this, 7)
        );
        pauseAllItem.tintColorRes = R.color.text_common_color_first;
        pauseAllItem.tintEnabled = true;
        titleBarMenuItems.add(pauseAllItem);

        resumeAllItem = new TitleBar.MenuItem(
                new TitleBar.Icon(R.drawable.ic_vector_resume_all),
                new TitleBar.Label(getString(R.string.resume_all)),
                new LazyActionHandler(this, 4)
        );
        resumeAllItem.tintColorRes = R.color.text_common_color_first;
        resumeAllItem.tintEnabled = true;
        titleBarMenuItems.add(resumeAllItem);

        // All settings are written first, and apply() is called once, after the menu items and
        // colors are set.
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.hideBackButton();
        configure.setTitle(getString(R.string.downloading_in_tab));
        int titleColor = requireContext().getColor(R.color.text_common_color_first);
        TitleBar targetTitleBar = configure.titleBar;
        targetTitleBar.titleTextColor = titleColor;
        targetTitleBar.popupBackground = requireContext().getDrawable(R.drawable.shape_bg_titlebar_popup_menu_browser_home);
        // The title bar holds this same list object, so later changes made by updateList show up
        // on its next apply.
        targetTitleBar.menuItems = titleBarMenuItems;
        targetTitleBar.leftIconVisibility = View.GONE;
        configure.setTitleMode(2);
        configure.setMenuInPopup(true);
        targetTitleBar.iconColor = requireContext().getColor(R.color.text_common_color_first);
        configure.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // All resume work needs the activity; when getActivity returns null, nothing below runs.
        MainActivity ma = (MainActivity) getActivity();
        if (ma != null) {
            ma.downloadingTipsView.setVisibility(View.GONE);
            PresenterHolder<TaskListPresenter> ph = presenterHolder;
            // The monitor is handed over on every resume, so a monitor recreated with a new view
            // reaches the presenter.
            ph.getOrCreatePresenter().setDownloadMonitor(downloadMonitor);
            // Zero means no earlier resume, so the first showing never reloads. E.g. a resume
            // 90000 ms after the previous one exceeds 60000 and triggers reloadAds and loadData,
            // while exactly 60000 does not.
            if (lastPauseTime > 0) {
                long elapsed = SystemClock.elapsedRealtime() - lastPauseTime;
                boolean debug = AdSettings.debug;
                if (elapsed > PAUSE_AD_SHOW_INTERVAL) {
                    if (adapter != null) {
                        adapter.reloadAds();
                        ph.getOrCreatePresenter().loadData();
                    }
                }
            }
            EventTracker.getInstance().trackEvent("enter_downloading_page", null);
            // Stamped after the check, so the next comparison measures from this resume.
            lastPauseTime = SystemClock.elapsedRealtime();
            LogSettings logSettings = LogFacade.settings;
            Logger2 prefsLog = AppPrefs.LOG;
            wifiRemindLayout.setVisibility(View.GONE);
            // True when the app is exempt from battery optimization; the banner is shown only when
            // it is not.
            boolean permission = BatteryOptimizationHelper.isIgnoringBatteryOptimizations(requireContext());
            if (batteryPermissionLayout != null) {
                if (!permission) {
                    batteryPermissionLayout.setVisibility(View.VISIBLE);
                } else {
                    batteryPermissionLayout.setVisibility(View.GONE);
                }
            } else {
                // The view is not ready yet, so update it a little later.
                Handler deHandler = new Handler();
                // The permission result is captured now and applied 300 ms later by
                // ToggleVisibilityTask, which checks for the view again.
                deHandler.postDelayed(new ToggleVisibilityTask(this, permission), 300);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_downloading_list, container, false);
    }

    /**
     * Teardown order: the native ad is destroyed, the adapter drops its data and rebinds so no
     * rows keep old tasks, its ads are cleared, and the download monitor started in onViewCreated
     * is stopped.
     */
    @Override
    public final void onDestroy() {
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        if (adapter != null) {
            adapter.dataList = null;
            adapter.notifyDataSetChanged();
            adapter.clearAds();
        }
        downloadMonitor.stop();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Unregisters while the context is still reachable. Clearing the listener drops the
        // receiver's link back to this fragment, and nulling the field lets the next onViewCreated
        // register a new receiver.
        if (networkReceiver != null) {
            requireContext().unregisterReceiver(networkReceiver);
            if (networkReceiver.listener != null) {
                networkReceiver.listener = null;
            }
            networkReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Called with each task list; the title-bar menu is fitted to the tasks first, and then the
     * list is diffed into the adapter.
     */
    @Override
    public final void updateList(List<DownloadTaskHolder> list) {
        final List<DownloadTaskHolder> taskDataList = list;
        // Update menu actions
        if (taskDataList == null || taskDataList.isEmpty()) {
            // Null or empty list: both bulk actions are removed, the empty view is shown and the
            // empty-state ad is refreshed.
            titleBarMenuItems.remove(pauseAllItem);

            titleBarMenuItems.remove(resumeAllItem);
            emptyView.setVisibility(View.VISIBLE);
            refreshEmptyAd();
        } else {
            // The contains checks stop a repeated update from adding an item twice.
            if (!titleBarMenuItems.contains(pauseAllItem)) {
                titleBarMenuItems.add(pauseAllItem);
            }
            if (!titleBarMenuItems.contains(resumeAllItem)) {
                titleBarMenuItems.add(resumeAllItem);
            }
            boolean anyDownloading = false;
            // Each loop stops at its first match. E.g. if one task passes n_2.a and another fails,
            // both items stay; if every task passes, only pause-all stays.
            for (DownloadTaskHolder taskData : taskDataList) {
                if (com.facebook.login.n_2.a(taskData.taskData.state)) {
                    anyDownloading = true;
                    break;
                }
            }
            if (!anyDownloading) {
                titleBarMenuItems.remove(pauseAllItem);
            }
            boolean anyPaused = false;
            for (DownloadTaskHolder taskData : taskDataList) {
                if (!com.facebook.login.n_2.a(taskData.taskData.state)) {
                    anyPaused = true;
                    break;
                }
            }
            if (!anyPaused) {
                titleBarMenuItems.remove(resumeAllItem);
            }
            emptyView.setVisibility(View.GONE);
        }
        // The menu list is reassigned and applied after every update, empty or not.
        TitleBar.Configure configure = titleBar2.getConfigure();
        configure.titleBar.menuItems = titleBarMenuItems;
        configure.apply();

        // Update list
        DownloadingListAdapter listAdapter = adapter;
        List<DownloadTaskHolder> oldList = listAdapter.dataList;
        // With both lists present, DiffUtil computes the changes; dataList is replaced before
        // dispatchUpdatesTo, so rows rebound by the dispatched notifications read the new items.
        if (oldList != null && taskDataList != null) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    listAdapter.new DownloadingDiffCallback(oldList, taskDataList));
            listAdapter.dataList = taskDataList;
            diffResult.dispatchUpdatesTo(listAdapter);
            return;
        }
        // A first load or a null list has nothing to diff against, so the adapter is refreshed
        // completely.
        listAdapter.dataList = taskDataList;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty-view ad only for non-pro users on screens at least 700 dp tall, and only
     * when the ad manager allows the N_DownloadListEmptyView placement; e.g. a 640 dp tall screen
     * gets the container hidden.
     */
    public final void refreshEmptyAd() {
        if (!PremiumManager.getInstance().isPro() && getContext() != null
                && AndroidUtil.getScreenSizeDp(getContext()).height >= 700.0F
                && AdsManager.getInstance().canShowAd(AdType.Native, "N_DownloadListEmptyView")) {
            emptyViewAdContainer.setVisibility(View.VISIBLE);

            // Old children are removed and the placeholder layout is inflated before a new loader
            // is created, and the previous loader is destroyed so only one stays alive.
            emptyViewAdContainer.removeAllViews();
            View.inflate(getContext(), R.layout.view_ads_native_3_placeholder, emptyViewAdContainer);
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy();
            }
            nativeAdLoader = AdsManager.getInstance().createNativePresenter(
                    new FragmentEventHandler(this, 7)
            );
            return;
        }
        emptyViewAdContainer.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the title bar so menu labels and colors are read again, then either hides the
     * empty-view ad for pro users or re-runs the ad checks for everyone else.
     */
    @Override
    public final void onConfigChanged() {
        if (titleBar2 != null) {
            onTitleBarReady(titleBar2);
        }
        if (PremiumManager.getInstance().isPro()) {
            // The container is null if the view was never created, so there is nothing to hide.
            if (emptyViewAdContainer == null) {
                return;
            }
            emptyViewAdContainer.setVisibility(View.GONE);
            return;
        }
        refreshEmptyAd();
    }

    /**
     * Needs a context and edit mode; it passes the adapter's data item count and selected count so
     * the edit bar can show how many are chosen.
     */
    public final void refreshEditBar() {
        if (getContext() == null) {
            return;
        }
        if (editMode) {
            editModeHelper.updateSelectedCount(adapter.getDataItemCount(), getContext(), adapter.getSelectedCount());
        }
    }

    /**
     * Each time this tab is selected, OpenAdsActivity.startFromFragment is called with this
     * fragment and the I_SwitchMainPageTab placement.
     */
    @Override
    public final void onTabSelected() {
        OpenAdsActivity.startFromFragment(0, this, "I_SwitchMainPageTab");
    }

    /**
     * Selects tab 0 of MainActivity's tab layout; outside MainActivity, or without that tab, it
     * does nothing.
     */
    @Override
    public final void appResume() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            TabLayout.Tab tab = mainActivity.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public final void onPresenterReady() {
        // requireContext throws IllegalStateException if the presenter becomes ready while the
        // fragment is detached.
        requireContext();
        Logger2 logger = AppPrefs.LOG;
    }

    /**
     * Sets up the view in order: the download monitor is started; the edit bar, list, banners and
     * buttons are wired; the adapter is attached; and a receiver for Wi-Fi state and connectivity
     * changes is registered once.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloadMonitor = new DownloadMonitor(
                requireContext(),
                com.ironsource.adqualitysdk.sdk.R.string.app_name);
        downloadMonitor.start();
        editModeHelper = new TitleBarController(getContext(), findView(R.id.edit_mode_title_bar));
        editModeHelper.listener = new EditModeCallback(this);
        ThinkRecyclerView recyclerView = view.findViewById(R.id.rv_downloading);
        recyclerView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that item changes do not change its own size, so it
        // can skip relayout of the list view.
        recyclerView.setLayoutManager(new HackedLinearLayoutManager(getActivity()));
        batteryPermissionLayout = view.findViewById(R.id.ll_request_battery_permission);
        wifiRemindLayout = view.findViewById(R.id.ll_wifi_remind);
        TextView wifiTv = view.findViewById(R.id.wifi_message_tv);
        downloadPathLayout = view.findViewById(R.id.rl_download_path);
        ImageView closeIv = view.findViewById(R.id.img_close);
        AppCompatTextView viewTv = view.findViewById(R.id.btn_view);
        Context context = requireContext();
        // The path tip defaults to visible; it stays hidden only once the stored
        // download_path_tips flag is false.
        if (AppPrefs.store.getBoolean(context, "download_path_tips", true)) {
            downloadPathLayout.setVisibility(View.VISIBLE);
        } else {
            downloadPathLayout.setVisibility(View.GONE);
        }
        closeIv.setOnClickListener(new PlayerClickListener(this, 4));
        viewTv.setOnClickListener(new net.pubnative.lite.sdk.views.a_2(this, 3));
        bottomTabs = view.findViewById(R.id.ll_bottom_tab);
        FrameLayout pause = view.findViewById(R.id.fl_pause);
        FrameLayout start = view.findViewById(R.id.fl_start);
        FrameLayout delete = view.findViewById(R.id.fl_delete);
        batteryPermissionLayout.setOnClickListener(new com.facebook.internal.m0_2(this, 3));
        wifiRemindLayout.setOnClickListener(
                new DispatchClickListener(this, 3));
        pause.setOnClickListener(new ControlClickListener(this, 2));
        start.setOnClickListener(new ActionClickListener(this, 1));
        delete.setOnClickListener(new MultiActionClickListener(this, 3));
        // The adapter's listeners are attached before it is set on the list.
        adapter = new DownloadingListAdapter(getContext());
        adapter.listener = adapterListener;
        adapter.changeListener = new ae_2(this, 4);
        emptyView = view.findViewById(R.id.empty_view);
        emptyViewAdContainer = view.findViewById(R.id.empty_view_ad_container);
        RelativeLayout howToDownloadTv = view.findViewById(R.id.rl_how_to_download);
        howToDownloadTv.setOnClickListener(new NavigationClickListener(this, 3));
        recyclerView.setAdapter(adapter);
        NetworkChangeListener callback = new NetworkChangeListener();

        // The null check prevents a second registration while a receiver is still active.
        if (networkReceiver == null) {
            networkReceiver = new WifiStateReceiver();
            networkReceiver.listener = callback;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            requireContext().registerReceiver(networkReceiver, intentFilter);
        }

        View topView = view.findViewById(R.id.rl_head);
        AndroidUtil.applyViewInsets(7, topView);

        View bottomView = view.findViewById(R.id.ll_bottom_tab);
        AndroidUtil.applyViewInsets(13, bottomView);
    }

    /**
     * The preview uses previewUrl only when both webUrl and previewUrl are non-empty, and url
     * otherwise; e.g. an empty webUrl sends url even if previewUrl is set. The chosen source goes
     * into OpenPreviewCallback, which is handed to the interstitial manager for the I_PreviewImage
     * placement.
     */
    public static void openPreview(DownloadingListFragment fragment, DownloadingTaskData taskData) {
        String source = !TextUtils.isEmpty(taskData.webUrl)
                && !TextUtils.isEmpty(taskData.previewUrl) ?
                taskData.previewUrl : taskData.url;
        InterstitialAdManager.getInstance().showAdByConfiguredType(
                fragment.requireActivity(),
                "I_PreviewImage",
                new OpenPreviewCallback(fragment, source, taskData)
        );
    }

    /**
     * Bottom sheet for one downloading task; taskData must be set before onCreateView, since every
     * view setting reads it.
     */
    public static class MoreActionsDialogFragment extends BaseFragmentPresenter {
        public DownloadingTaskData taskData;

        public MoreActionsDialogFragment() {
        }

        public MoreActionsDialogFragment(int i) {
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_dialog_downloading_more, container);
            ImageView thumbIv = view.findViewById(R.id.img_thumbnail);

            // Load thumbnail
            DownloadingTaskData taskData = this.taskData;
            RequestBuilder<Drawable> requestBuilder = null;
            String thumbnail = null;
            StringKey frameModel = null;
            // Thumbnail source in order of preference: an explicit thumbnailUrl, then the task URL
            // itself for image types, then for video types a StringKey built from the URL,
            // referer, user agent and online-play flag.
            if (!TextUtils.isEmpty(taskData.thumbnailUrl)) {
                thumbnail = taskData.thumbnailUrl;
            } else {
                if (DownloadTaskManager.isImageMimeType(taskData.mimeType)
                        && !TextUtils.isEmpty(taskData.url)) {
                    thumbnail = taskData.url;
                } else {
                    if (DownloadTaskManager.isVideoMimeType(taskData.mimeType)
                            && !TextUtils.isEmpty(taskData.url)) {
                        frameModel = new StringKey(
                                taskData.url,
                                taskData.referer,
                                taskData.userAgent,
                                taskData.supportsOnlinePlay
                        );
                    }
                }
            }
            File f = null;
            if (thumbnail != null
                    && thumbnail.startsWith("file://")
                    && !thumbnail.startsWith("file:///android_asset/")) {
                String path = thumbnail.substring("file://".length());
                path = Uri.decode(path);
                f = new File(path);
            }
            // Videos get the video placeholder, and everything else, including a null MIME type,
            // gets the picture placeholder; it is used while loading and on error.
            int placeholderResId = taskData.mimeType != null
                    && DownloadTaskManager.isVideoMimeType(taskData.mimeType)
                    ? R.drawable.ic_default_video : R.drawable.ic_default_picture;
            if (f != null) {
                requestBuilder = Glide.with(requireContext())
                        .load(f);
            } else if (thumbnail != null) {
                requestBuilder = Glide.with(requireContext())
                        .load(thumbnail);
            } else if (frameModel != null) {
                requestBuilder = Glide.with(requireContext())
                        .load(frameModel);
            }
            if (requestBuilder != null) {
                requestBuilder
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .priority(Priority.LOW)
                        .into(thumbIv);
            } else {
                // With nothing to load, any earlier Glide request on the view is cleared first so
                // it cannot overwrite the image set below.
                RequestManager requestManager = Glide.with(requireContext());

                requestManager.clear(thumbIv);

                // The fallback icon comes from the domain of the task URL's last link; without a
                // URL or a matching drawable, the unknown icon is used.
                if (taskData.url != null) {
                    final String fileUrl = taskData.url;
                    String lastLink = FileUtils.getLastUrl(fileUrl);
                    String domain = FileUtils.getDomain(lastLink);
                    Drawable drawable = AuthorIconLoader.getDefaultDrawable(requireContext(), domain, taskData.mimeType);
                    if (drawable != null) {
                        thumbIv.setImageDrawable(drawable);
                    } else {
                        thumbIv.setImageResource(R.drawable.ic_default_unknown);
                    }
                } else {
                    thumbIv.setImageResource(R.drawable.ic_default_unknown);
                }
            }
            // Name
            TextView nameTv = view.findViewById(R.id.tv_name);
            String title = taskData.fileName;
            // A non-empty name is shown through getDisplayName; otherwise the raw null or empty
            // name is set as it is.
            nameTv.setText(!TextUtils.isEmpty(title) ? FileUtils.getDisplayName(title) : taskData.fileName);
            // Actions
            LinearLayout copyBtn = view.findViewById(R.id.ll_copy_text);
            LinearLayout playOnlineBtn = view.findViewById(R.id.ll_play_online);
            // Play online appears only for video types whose task supports online play.
            if (taskData.supportsOnlinePlay && DownloadTaskManager.isVideoMimeType(taskData.mimeType)) {
                playOnlineBtn.setVisibility(View.VISIBLE);
            } else {
                playOnlineBtn.setVisibility(View.GONE);
            }
            LinearLayout openWebsiteBtn = view.findViewById(R.id.ll_open_website);
            LinearLayout deleteBtn = view.findViewById(R.id.ll_delete);
            copyBtn.setOnClickListener(
                    new com.facebook.login.d_2(this, 5));
            playOnlineBtn.setOnClickListener(
                    new PanelClickListener(this, 3));
            openWebsiteBtn.setOnClickListener(
                    new SheetClickListener(this, 4));
            deleteBtn.setOnClickListener(new net.pubnative.lite.sdk.views.c_2(this, 2));

            return view;
        }
    }

    // Listener handed to the downloading list adapter.
    public class AdapterListener {
        public final DownloadingListFragment fragment = DownloadingListFragment.this;
    }

    // Listener handed to the network state receiver.
    public class NetworkChangeListener {
        public final DownloadingListFragment fragment = DownloadingListFragment.this;
    }
}
