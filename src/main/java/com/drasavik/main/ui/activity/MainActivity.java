/*
 * Hosts the app's four-tab main screen (Home, WebBrowser, Downloading, Downloaded) and serves as
 * the MainView for its presenter. onCreate binds views, counts launches, registers result
 * launchers, routes the launch intent through handleLaunchIntent and fires one-time prompts;
 * onNewIntent and onResume repeat the routing, ad, tip and player-bar refreshes on later visits.
 * Tabs are found by their tag strings through the tab delegate, and switchTab defers the actual
 * selection. A back press goes to the current tab's fragment first, then to a rate prompt, and
 * only then to exit handling. Preference flags in AppPrefs keep the one-time prompts from
 * repeating.
 */
package com.drasavik.main.ui.activity;

import pinshortcut.ShortcutCompat;
import pinshortcut.ShortcutResultReceiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.drawable.IconCompat;
import androidx.datastore.preferences.protobuf.w_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.j9_2;
import com.applovin.impl.k9_2;
import com.applovin.impl.m9_2;
import com.applovin.impl.n9_2;
import com.applovin.impl.o9_2;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import com.drasavik.main.ui.presenter.MainPresenter;

import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;

import app.player2.ForwardingListener;
import audio.BackgroundAudioPlayInfoEvent;

import app.ui.BaseFragmentPresenter;
import app.ui.PopupActionClickListener;
import app.ui.ToggleActionClickListener;

import model.PlayState;

import app.helpers.IntentRunnable;
import app.helpers.TabRefreshRunnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

import app.listeners.MainActivityAdRunnable;
import app.listeners.DownloadedListRefreshTask;
import app.listeners.AppTipClickListener;

import maincontract.MainView;
import maincontract.Presenter;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

import app.browser.ConfirmDialogFragment;
import app.browser.BrowserTabItem;
import app.browser.WebBrowserFragment;
import app.browser.PlaylistTabInfo;
import app.browser.DownloadedTabFragment;
import app.browser.DownloadingListFragment;
import app.browser.DownloadTabInfo;
import app.browser.HomeTabInfo;
import app.browser.WebBrowserFragment2;
import app.browser.HomeFragment;

import app.dialog.SetFingerprintDialog;
import app.dialog.DowngradeDialogFragment;
import app.dialog.CrashFeedbackDialog;
import app.dialog.ExitAppConfirmDialog;

import app.downloaded.list.DownloadedParentListFragment;
import app.downloaded.list.DownloadedListFragment;

import app.ads.loader.WebBrowserTabController;
import app.ads.loader.SettingsOpener;
import app.ads.loader.FingerprintAuthenticator;
import app.ads.loader.SelectedItemsHolder;

import browserdb.HistoryDatabase;
import app.db.TabTable;

import app.model.MediaRecord;

import browsertask.DeleteTabFilesRunnable;

import app.task.CacheClearRunnable;

import app.settings2.AppPrefs;

import prefs.PreferenceStore;

import app.tracking.EventTracker;

import remoteconfig.RemoteConfig;

import premium.PremiumManager;

import config.ConfigManager;
import interstitial.InterstitialAdHolder;

import uiwidget.TabViewHolder;

import tabs.TabActivityDelegate;

import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.util.LocaleUtil;

import app.receiver.EmptyReceiver;

import admob.MainActivityFingerprintCallback;

import rate.RateStarsResultCallback;

import resultcallback.FileResultCallback;
import resultcallback.OpenUrlResultCallback;

import app.ads5.AdPermissionChecker;
import logging.LogUtil;

@mvp.PresenterBinding(MainPresenter.class)
public class MainActivity extends VDBaseActivity<Presenter> implements MainView {
    public static final Logger2 LOG = Logger2.getLogger(MainActivity.class);
    /**
     * All five launchers are registered in onCreate, and only when the activity is not finishing.
     * Within this class only rateStarsLauncher (from onBackPressed) and ralviLinLauncher
     * (first-open and promotion screens) are launched.
     */
    public ActivityResultLauncher<Intent> purchaseResultLauncher;
    public ActivityResultLauncher<Intent> fileResultLauncher;
    public ActivityResultLauncher<Intent> ralviLinLauncher;
    public ActivityResultLauncher<Intent> openUrlLauncher;
    public ActivityResultLauncher<Intent> rateStarsLauncher;

    public TabLayout tabLayout;
    public LinearLayout downloadedTipsView;
    public RelativeLayout downloadingTipsView;
    public View dividerView;
    /**
     * Holds a countdown timer that onDestroy cancels before setting this field to null, so the
     * field is null after destruction.
     */
    public InterstitialAdHolder tipTimerHolder = new InterstitialAdHolder();
    public RelativeLayout pageContainer;
    /**
     * Time of the last license-downgrade dialog, used for a 500 ms debounce; 0 means it was never
     * shown.
     */
    public long lastDowngradeShowTime;
    /**
     * Entry source taken from the intent's "from" extra. It is written by getTabInfoList and
     * handleLaunchIntent, cleared by branches that fully handle it, and read by onResume to decide
     * whether to post the ad runnable.
     */
    public String launchFrom;
    /**
     * Cleared by every FingerprintVerificationCallback outcome and in onPause.
     */
    public boolean fingerprintPending = false;

    public VideoPlayerBarView videoPlayerBar;
    /**
     * Records that the downloaded-complete tip was shown in this activity instance, so
     * showTipViews can restore it after hideTipViews.
     */
    public boolean downloadedTipsShown = false;

    @Override
    public final TabActivityDelegate.TabConfig createTabActivityConfig() {
        // The anonymous config supplies the layout, tab colors, sizes and tab list to the tab
        // delegate; sizes given in dp go through DensityUtils.dpToPx.
        return new TabActivityDelegate.SimpleTabConfig() {
            @Override
            public final int getTabSelectedColor() {
                return MainActivity.this.getColor(R.color.primary_color);
            }

            @Override
            public final int getLayoutResId() {
                return R.layout.activity_main;
            }

            @Override
            public final boolean isTabTitleVisible() {
                return true;
            }

            @Override
            public final boolean isScrollable() {
                return false;
            }

            @Override
            public final int getTabTextSizeSp() {
                return 10;
            }

            @Override
            public final Context getContext() {
                return MainActivity.this;
            }

            @Override
            public final List<TabActivityDelegate.TabInfo> getTabInfoList() {
                MainActivity activity = MainActivity.this;
                // Side effect: building the tab list also copies the intent's "from" extra into
                // launchFrom.
                activity.launchFrom = activity.getIntent().getStringExtra("from");
                // List order fixes the tab indices: Home 0, WebBrowser 1, Downloading 2,
                // Downloaded 3. This matches switchTab(0) for home and switchTab(1) for the
                // browser elsewhere in this class, and the tag strings are what indexOf looks up.
                ArrayList<TabActivityDelegate.TabInfo> tabInfoList = new ArrayList<>(4);
                tabInfoList.add(new TabActivityDelegate.TabInfo("Home", new HomeTabInfo(), HomeFragment.class));
                tabInfoList.add(new TabActivityDelegate.TabInfo("WebBrowser", new BrowserTabItem(), WebBrowserFragment.class));
                tabInfoList.add(new TabActivityDelegate.TabInfo("Downloading", new DownloadTabInfo(), DownloadingListFragment.class));
                tabInfoList.add(new TabActivityDelegate.TabInfo("Downloaded", new PlaylistTabInfo(), DownloadedTabFragment.class));
                return tabInfoList;
            }

            @Override
            public final int getTabUnselectedColor() {
                return MainActivity.this.getColor(R.color.text_common_color_third);
            }

            @Override
            public final int getTabVerticalPadding() {
                return DensityUtils.dpToPx(8.0F);
            }

            @Override
            public final int getTitleIconSpacing() {
                return DensityUtils.dpToPx(2.0F);
            }

            @Override
            public final int getTabBottomPadding() {
                return DensityUtils.dpToPx(4.0F);
            }

            @Override
            public final int getOffscreenPageLimit() {
                // A limit of 5 is more than the four tabs, so the pager keeps every tab page alive
                // instead of recreating it on each switch.
                return 5;
            }

            @Override
            public final int getViewPagerId() {
                return R.id.vp_content;
            }

            @Override
            public final int getTabLayoutId() {
                return R.id.tl_titles;
            }

            @Override
            public final int getTabIconSizeDp() {
                return 24;
            }
        };
    }

    @Override
    public final int getTitleBarMode() {
        return 0;
    }

    /**
     * Looks up the fragment by the delegate's current tab tag. Callers only use instanceof checks,
     * so a null result matches no branch.
     */
    public final Fragment getCurrentFragment() {
        String currentTag = this.getTabActivityDelegate().currentTabTag;
        return this.getTabActivityDelegate().tabAdapter.findFragment(currentTag);
    }

    /**
     * Routes a launch or new intent by its "from" extra. Downloading notifications select the
     * Downloading tab; completion notifications track an event and post delayed refreshes; toolbar
     * and website notifications open a site in the browser; unread-media notifications select the
     * Downloaded tab; share and open-link launches post the shared url. A null or unknown source
     * ends in the warning branch, so a plain launch logs "Unknown launchFrom: null".
     */
    public final void handleLaunchIntent(Intent intent) {
        String from = intent.getStringExtra("from");
        // -1 means no task id. The value is passed on only for the single-complete notification,
        // to DownloadedListRefreshTask.
        long downloadTaskId = intent.getLongExtra("download_task_id", -1L);
        String recommendUrl = intent.getStringExtra("recommend_url");
        this.launchFrom = from;
        LOG.info("handleLaunchFrom " + this.launchFrom + " taskId = " + downloadTaskId);
        Fragment currentFragment = this.getCurrentFragment();
        // Nested negations: this outer branch covers every source except the three downloading
        // notifications, which are handled by the final else.
        if (!"from_single_download_notification".equals(from) && !"from_download_failure_notification".equals(from) && !"from_multi_downloading_notification".equals(from)) {
            if (!"from_download_complete_notification".equals(from) && !"from_download_single_complete_notification".equals(from)) {
                if ("from_single_download_failed_notification".equals(from)) {
                    TabActivityDelegate tabMgr = this.getTabActivityDelegate();
                    // indexOf gives a position by tag, and TabLayout.getTabAt returns null for an
                    // out-of-range position, which is why the tab is checked before select.
                    int downloading_idx = tabMgr.tabAdapter.indexOf("Downloading");
                    TabLayout.Tab downloadingTab = tabMgr.tabLayout.getTabAt(downloading_idx);
                    if (downloadingTab != null) {
                        downloadingTab.select();
                    }
                    EventTracker.getInstance().trackEvent("notification_single_video_failure_click", null);
                    // new Handler() binds to the calling thread's looper; the follow-up runs 500
                    // ms after the tab selection above.
                    new Handler().postDelayed(new o9_2(this, 2), 500L);
                } else if ("from_toolbar_notification_link".equals(from)) {
                    // The toolbar link source schedules the ad runnable with true instead of
                    // opening a site, then clears launchFrom and returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityAdRunnable(this, true), 500L);
                    this.launchFrom = null;
                    return;
                } else if ("from_toolbar_notification_tiktok".equals(from)) {
                    // Each social toolbar source opens its fixed site and clears launchFrom. A
                    // later onResume check therefore sees null rather than this source.
                    this.openBrowserWithUrl("https://www.tiktok.com/");
                    this.launchFrom = null;
                    return;
                } else if ("from_toolbar_notification_facebook".equals(from)) {
                    this.openBrowserWithUrl("https://m.facebook.com/login");
                    this.launchFrom = null;
                    return;
                } else if ("from_toolbar_notification_instagram".equals(from)) {
                    this.openBrowserWithUrl("https://www.instagram.com/");
                    this.launchFrom = null;
                    return;
                } else if ("from_toolbar_notification_twitter".equals(from)) {
                    this.openBrowserWithUrl("https://www.twitter.com");
                    this.launchFrom = null;
                    return;
                } else {
                    if (!"from_unread_video_notification".equals(from) && !"from_unread_image_notification".equals(from)) {
                        if (!"from_share".equals(from) && !"from_open_link".equals(from)) {
                            if ("from_share_file_success".equals(from)) {
                                new Handler().postDelayed(new TabRefreshRunnable(this, 1), 500L);
                            } else if ("from_website_notify".equals(from)) {
                                EventTracker.getInstance().trackEvent("click_website_notification", null);
                                // launchFrom stays set when the recommend url is empty; it is
                                // cleared only when a url is actually opened.
                                if (!TextUtils.isEmpty(recommendUrl)) {
                                    this.openBrowserWithUrl(recommendUrl);
                                    this.launchFrom = null;
                                }
                            } else {
                                LOG.warn("Unknown launchFrom: " + from, null);
                            }
                        } else {
                            // Reads the url from getIntent(), not from the intent parameter.
                            // onNewIntent calls setIntent first, so both refer to the same intent
                            // there.
                            String url = this.getIntent().getStringExtra("url");
                            // The clipboard is cleared whether or not a url is present.
                            AndroidUtil.clearClipboard(this);
                            if (url != null) {
                                new Handler().postDelayed(new IntentRunnable(1, this, url), 500L);
                            }
                        }
                    } else {
                        // The Downloaded tab is selected only if it is not already current, and
                        // launchFrom is cleared in both cases.
                        if (!(currentFragment instanceof DownloadedTabFragment)) {
                            TabActivityDelegate tabMgr = this.getTabActivityDelegate();
                            int downloaded_idx = tabMgr.tabAdapter.indexOf("Downloaded");
                            TabLayout.Tab downloadedTab = tabMgr.tabLayout.getTabAt(downloaded_idx);
                            if (downloadedTab != null) {
                                downloadedTab.select();
                            }
                        }
                        this.launchFrom = null;
                    }
                }
            } else {
                if ("from_download_single_complete_notification".equals(from)) {
                    EventTracker.getInstance().trackEvent("notification_single_video_complete_click", null);
                    // Single-complete notifications post an extra refresh with the task id after
                    // 1000 ms. That is later than the two 500 ms runnables posted for both
                    // completion sources.
                    new Handler().postDelayed(new DownloadedListRefreshTask(this, downloadTaskId), 1000L);
                } else {
                    EventTracker.getInstance().trackEvent("notification_multi_complete_click", null);
                }
                new Handler().postDelayed(new m9_2(this, 3), 500L);
                new Handler().postDelayed(new n9_2(this, 3), 500L);
            }
        } else {
            TabActivityDelegate tabMgr = this.getTabActivityDelegate();
            int downloading_idx = tabMgr.tabAdapter.indexOf("Downloading");
            TabLayout.Tab downloadingTab = tabMgr.tabLayout.getTabAt(downloading_idx);
            if (downloadingTab != null) {
                downloadingTab.select();
            }
            // Posted for all three downloading sources. The event tracked afterwards depends on
            // the exact source, and exactly one of the three checks matches.
            new Handler().postDelayed(new k9_2(this, 4), 500L);
            if ("from_download_failure_notification".equals(from)) {
                EventTracker.getInstance().trackEvent("notification_multi_failure_click", null);
            }
            if ("from_single_download_notification".equals(from)) {
                EventTracker.getInstance().trackEvent("notification_single_video_downloading_click", null);
            }
            if ("from_multi_downloading_notification".equals(from)) {
                EventTracker.getInstance().trackEvent("notification_multi_downloading_click", null);
            }
        }
    }

    @Override
    public final void showLicenseUpgraded() {
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores the tab bar and divider. The downloaded tip comes back only if it was shown in this
     * instance, and the downloading tip stays hidden. If any of the four views is not bound yet,
     * nothing changes.
     */
    public final void showTipViews() {
        if (this.tabLayout != null && this.dividerView != null &&
                this.downloadedTipsView != null && this.downloadingTipsView != null) {
            this.tabLayout.setVisibility(View.VISIBLE);
            this.dividerView.setVisibility(View.VISIBLE);
            if (this.downloadedTipsShown) {
                this.downloadedTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the tab bar, divider and both tips together; showTipViews reverses this only in part.
     */
    public final void hideTipViews() {
        if (this.tabLayout != null && this.dividerView != null &&
                this.downloadedTipsView != null && this.downloadingTipsView != null) {
            this.tabLayout.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
            this.downloadedTipsView.setVisibility(View.GONE);
            this.downloadingTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the bottom player bar with the shared PlayerHolder controller and moves the content
     * anchor through updateContentLayout whenever the bar's visibility changes.
     */
    public final void updateVideoPlayerBar() {
        if (this.videoPlayerBar == null) {
            return;
        }

        VideoPlayerController controller = PlayerHolder.getInstance().player;
        // Playback flagged is_in_vault in the play extras is never shown in the bar.
        boolean isInVault = controller != null && controller.playExtras != null
                && controller.playExtras.getBoolean("is_in_vault", false);

        // The bar is hidden when there is no controller, the controller is not ready, or playback
        // is from the vault. The layout is updated only if the bar was not already gone.
        if (controller == null || !controller.ready || isInVault) {
            if (this.videoPlayerBar.getVisibility() != View.GONE) {
                this.videoPlayerBar.hide();
                updateContentLayout(false);
            }
            return;
        }

        String title = controller.title;
        // When the controller has no title, the bar uses the name of the cursor row at
        // currentIndex, but only when the index lies within 0 to count-1.
        if (title == null && controller.cursor != null && controller.currentIndex >= 0
                && controller.currentIndex < controller.cursor.getCount()) {
            title = controller.cursor.getName(controller.currentIndex);
        }

        if (controller.cursor != null && controller.currentIndex >= 0
                && controller.currentIndex < controller.cursor.getCount()) {
            app.media.LogHolder.getItemData(controller.cursor, controller.currentIndex);
        }

        long duration = controller.duration;
        long position = controller.position;
        boolean isPaused = (controller.playState == PlayState.Pause);
        boolean wasVisible = (this.videoPlayerBar.getVisibility() == View.VISIBLE);

        boolean hasTitle = title != null && !title.isEmpty();

        // The bar is shown only with a title plus either a positive duration or an already visible
        // bar. So a titled item with duration 0 keeps a hidden bar hidden but still refreshes a
        // visible one. A visible bar with no title is hidden; a hidden bar with no title stays
        // hidden.
        if (hasTitle && (duration > 0 || wasVisible)) {
            if (!wasVisible) {
                this.videoPlayerBar.show();
                updateContentLayout(true);
            }
            this.videoPlayerBar.updatePlayInfo(duration, position, title, isPaused);
        } else if (!hasTitle && wasVisible) {
            this.videoPlayerBar.hide();
            updateContentLayout(false);
        }
    }

    /**
     * Anchors the content view above the player bar when that bar is visible, and above the
     * divider otherwise.
     */
    public final void updateContentLayout(boolean isVideoPlayerBarVisible) {
        View contentViewContainer = findViewById(com.ironsource.adqualitysdk.sdk.R.id.content);
        if (contentViewContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentViewContainer.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        int viewBelowContentRuleId = R.id.view_divider;
        // The argument and the bar's actual visibility must both agree. A true argument with a
        // hidden bar still anchors the content to the divider.
        if (isVideoPlayerBarVisible && videoPlayerBar != null){
            if (videoPlayerBar.getVisibility() == View.VISIBLE) {
                viewBelowContentRuleId = R.id.view_video_player_bar;
            }
        }

        // getRules()[ABOVE] holds the current anchor id. The params are rewritten and a layout is
        // requested only when that id differs, so repeated calls with the same state do no layout
        // work.
        if (layoutParams.getRules()[RelativeLayout.ABOVE] != viewBelowContentRuleId) {
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ABOVE, viewBelowContentRuleId);
            contentViewContainer.setLayoutParams(layoutParams);
            contentViewContainer.requestLayout();
        }
    }

    /**
     * Shows the download guide at most once per install. Remote config must enable it, and the
     * shown flag is written before the dialog, so a second call skips it even if showing fails.
     */
    public final void showDownloadGuideIfNeeded() {
        boolean autoPopHowToDownloadGuide = RemoteConfig.getInstance().getBoolean("app", "AutoPopupHowToDownloadGuide", false);
        if (autoPopHowToDownloadGuide && !AppPrefs.PREFS.getBoolean(this, "has_shown_video_download_guide", false)) {
            AppPrefs.PREFS.setBoolean(this, "has_shown_video_download_guide", true);
            DownloadVideosPromptDialogFragment dialog = new DownloadVideosPromptDialogFragment();
            dialog.setCancelable(true);
            dialog.showSafely(this, "DownloadVideosPromptDialogFragment");
        }
    }

    @Override
    public final void showPressAgainToExit() {
        Toast.makeText(this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showFingerprintDialog() {
        // The dialog tag matches the one FingerprintVerificationCallback dismisses on success. The
        // listener for "request_key" is bound to this activity's lifecycle.
        this.showDialogFragment(new SetFingerprintDialog(), "SetFingerprintVerificationDialogFragment");
        this.getSupportFragmentManager().setFragmentResultListener("request_key", this, new MainActivityFingerprintCallback(this));
    }

    /**
     * Makes sure a browser tab exists when the current tab id is 0 or less. It switches to tab
     * index 1 unless the browser fragment is already current, then posts the load runnable with
     * the url 300 ms later.
     */
    public final void openBrowserWithUrl(String url) {
        LOG.info("startOpenBrowser " + url);
        if (WebBrowserTabController.getInstance(this).getCurrentTabId() <= 0) {
            WebBrowserTabController.getInstance(this).ensureCurrentTab();
        }
        if (!(this.getCurrentFragment() instanceof WebBrowserFragment)) {
            this.switchTab(1);
        }
        new Handler().postDelayed(new com.unity3d.services.ads.operation.show.c_2(2, this, url), 300L);
    }

    /**
     * The selection is posted through AppContextHolder instead of being done inline. It is
     * skipped, with a log entry, when the delegate is missing, the FragmentManager has saved its
     * state, or the activity is finishing.
     */
    public final void switchTab(int tab_index) {
        TabActivityDelegate tabActivityDelegate = this.getTabActivityDelegate();
        if (tabActivityDelegate == null) {
            LOG.info("switch tab failed: tabActivityDelegate == null");
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved() || isFinishing()) {
            LOG.error("Cannot switch tab - FragmentManager state is invalid", null);
            return;
        }
        AppContextHolder.post(new app.listeners.MainActivityTabSelectRunnable(this, tabActivityDelegate, tab_index));
    }

    @Override
    public final void scheduleTipsCheck() {
        if (isFinishing()) {
            return;
        }
        AppContextHolder.postDelayed(new j9_2(this, 1), 200L);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Numbers above a limit show three middle dots instead. The limit is 99 on screens narrower
     * than 400 dp and 999 otherwise, so 150 shows dots on a 360 dp screen and "150" on a 411 dp
     * screen. A count of 0 or less makes the badge INVISIBLE, which keeps its layout space.
     */
    @Override
    public final void updateDownloadingBadge(int count) {
        if (!this.isFinishing()) {
            TabActivityDelegate tabMgr = this.getTabActivityDelegate();
            int downloading_idx = tabMgr.tabAdapter.indexOf("Downloading");
            // A negative index from indexOf yields no tab, and a missing custom view leaves the
            // badge untouched.
            TabLayout.Tab tab = downloading_idx < 0 ? null : tabMgr.tabLayout.getTabAt(downloading_idx);
            TabViewHolder viewHolder = tab != null ? (TabViewHolder) tab.getCustomView() : null;
            if (viewHolder != null) {
                if (count > 0) {
                    int maxDisplayCount = AndroidUtil.getScreenSizeDp(this).width < 400.0F ? 99 : 999;
                    String badge = count <= maxDisplayCount ? String.format(LocaleUtil.getLocale(), "%d", count) : "\u00b7\u00b7\u00b7";
                    Drawable background = this.getDrawable(R.drawable.red_dot_text_background);
                    if (viewHolder.badgeView != null) {
                        viewHolder.badgeView.setVisibility(View.VISIBLE);
                        viewHolder.badgeView.setBackground(background);
                        viewHolder.badgeView.setText(badge);
                    }
                } else {
                    if (viewHolder.badgeView != null) {
                        viewHolder.badgeView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows the downloaded-complete tip once per install, and only while the tab bar is visible
     * and a tab other than Downloaded is current. The tip replaces the downloading tip.
     */
    @Override
    public final void showDownloadedCompleteTips() {
        if (!this.isFinishing()) {
            if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
                Fragment currentFragment = this.getCurrentFragment();
                boolean downloadedCompleteTipsShown = AppPrefs.PREFS
                        .getBoolean(this, "has_downloaded_complete_tips_shown", false);
                if (!downloadedCompleteTipsShown &&
                        currentFragment != null && !(currentFragment instanceof DownloadedTabFragment)) {
                    this.downloadingTipsView.setVisibility(View.GONE);
                    this.downloadedTipsView.setVisibility(View.VISIBLE);
                    this.downloadedTipsShown = true;
                    AppPrefs.PREFS.setBoolean(this, "has_downloaded_complete_tips_shown", true);
                }
            }
        }
    }

    /**
     * The tip check is skipped while the Downloaded tab is current.
     */
    @Override
    public final void refreshTipsForTab() {
        Fragment currentFragment = this.getCurrentFragment();
        if (!(currentFragment instanceof DownloadedTabFragment)) {
            this.scheduleTipsCheck();
        }
    }

    /**
     * Request 1 with RESULT_OK opens the returned "url", and request 0 when canceled may show the
     * rate prompt. Separately, any RESULT_OK result with data opens the start-open-browser extra
     * if present, and otherwise a non-empty "open_url".
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.info("MainActivity :requestCode " + requestCode + " resultCode " + resultCode);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String url = data.getStringExtra("url");
            if (url == null) {
                LOG.info("url == null");
            }
            if (url != null) {
                this.openBrowserWithUrl(url);
            }
        }
        if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED
                && RateStartsActivity.shouldShowRateDialog(this)) {
            RateStartsActivity.showRateStarsIfNeeded(this);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("fragment_result_bundle_key_start_open_browser") != null) {
                this.openBrowserWithUrl(data.getStringExtra("fragment_result_bundle_key_start_open_browser"));
            } else if (data != null) {
                String openUrl = data.getStringExtra("open_url");
                if (!TextUtils.isEmpty(openUrl)) {
                    this.openBrowserWithUrl(openUrl);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back handling runs in this order: the browser tab, the Downloaded tab, the Downloading tab,
     * then a rate prompt, then exit. Each stage returns as soon as it handles the press.
     */
    @Override
    public final void onBackPressed() {
        LOG.info("onBackPressed");
        Fragment currentFragment = this.getCurrentFragment();
        if (currentFragment instanceof WebBrowserFragment) {
            WebBrowserFragment webBrowserFragment = (WebBrowserFragment) currentFragment;
            boolean handled;
            long currentTabId = webBrowserFragment.currentTabId;
            // A positive current tab id means a browser tab page should exist. Otherwise a warning
            // is logged and the press switches to Home.
            if (currentTabId > 0L) {
                String tabTag = WebBrowserFragment.getTabFragmentTag(currentTabId);
                WebBrowserFragment2 browserFragment = (WebBrowserFragment2) webBrowserFragment.getChildFragmentManager().findFragmentByTag(tabTag);
                if (browserFragment == null) {
                    WebBrowserFragment.logger.warn("Failed to find WebBrowserFragment by currentTabTag: " + tabTag, null);
                    handled = false;
                } else {
                    boolean consumed;
                    PopupWindow popupPanel = browserFragment.titleBar == null ? null : browserFragment.titleBar.popupWindow;
                    // Inside the browser page, an open title-bar popup is dismissed first, then a
                    // full-screen custom view is hidden. Only if neither applies is page history
                    // walked.
                    if (popupPanel != null && popupPanel.isShowing()) {
                        popupPanel.dismiss();
                        consumed = true;
                    } else {
                        WebBrowserFragment2.LOG.info("onBackPressed");
                        EventTracker.getInstance().trackEvent("browser_back_back_key", null);
                        WebBrowserFragment2.BrowserChromeClient chromeClient = browserFragment.chromeClient;
                        if (chromeClient == null || chromeClient.customView == null) {
                            browserFragment.onBeforeGoBack();
                            // onBeforeGoBack runs before goBack, and goBack's result says whether
                            // page history consumed the press.
                            consumed = browserFragment.goBack();
                        } else {
                            chromeClient.onHideCustomView();
                            WebBrowserFragment2.LOG.warn("Custom View is showing. Dismiss it for onBackPressed", null);
                            consumed = true;
                        }
                    }
                    if (!consumed) {
                        WebBrowserTabController controller = WebBrowserTabController.getInstance(webBrowserFragment.getContext());
                        MediaRecord tab = controller.tabTable.getTab(webBrowserFragment.currentTabId);
                        // When history is used up, a tab without an opener leaves the press
                        // unhandled, so it falls through to the rate prompt and exit logic below.
                        if (tab == null || tab.openerTabId <= 0L) {
                            handled = false;
                        } else {
                            // Close the current tab and go back to the tab that opened it
                            FragmentManager childFragmentManager = webBrowserFragment.getChildFragmentManager();
                            androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
                            transaction.j(browserFragment);
                            transaction.f(true);
                            long tabId = webBrowserFragment.currentTabId;
                            TabTable tabDao = controller.tabTable;
                            SQLiteOpenHelper dbHelper = tabDao.dbHelper;
                            long tabGroupId = -1L;
                            Cursor cursor = null;
                            try {
                                // Reads the tab's group id from its row, taking the last matching
                                // row. The id stays -1 when no row is found.
                                cursor = dbHelper.getReadableDatabase()
                                        .query("tab", new String[]{"tab_group_id"}, "_id = ? ",
                                                new String[]{String.valueOf(tabId)}, null, null, null);
                                if (cursor != null && cursor.moveToLast()) {
                                    tabGroupId = cursor.getLong(0);
                                }
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            long[] groupTabIds = tabDao.getTabIdsInGroup(tabGroupId);
                            // If this tab is the only member of its group, the group row is
                            // deleted instead of the tab row. Otherwise only the tab row is
                            // deleted and the controller is told the tab id.
                            if (groupTabIds != null && groupTabIds.length == 1 && groupTabIds[0] == tabId) {
                                controller.tabGroupTable.dbHelper.getWritableDatabase()
                                        .delete("tab_group", "_id = ?", new String[]{String.valueOf(tabGroupId)});
                            } else {
                                dbHelper.getReadableDatabase().delete("tab", "_id = ?", new String[]{String.valueOf(tabId)});
                                controller.notifyTabDeleted(tabId);
                            }
                            // Once the tab is removed, the fragment navigates to the opener tab id
                            // and the press counts as handled.
                            webBrowserFragment.navigate(tab.openerTabId, null);
                            handled = true;
                        }
                    } else {
                        handled = true;
                    }
                }
            } else {
                WebBrowserFragment.logger.warn("mCurrentTabId is 0", null);
                FragmentActivity activity = webBrowserFragment.getActivity();
                if (!(activity instanceof MainActivity)) {
                    handled = false;
                } else {
                    ((MainActivity) activity).switchTab(0);
                    handled = true;
                }
            }
            if (handled) {
                return;
            }
        }
        if (currentFragment instanceof DownloadedTabFragment) {
            DownloadedTabFragment downloadedTabFragment = (DownloadedTabFragment) currentFragment;
            Fragment parentListFragment = downloadedTabFragment.getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
            boolean handled;
            // The parent list gets the first chance to consume the press. If it is absent or
            // declines, the press switches to Home.
            if (parentListFragment == null || !((DownloadedParentListFragment) parentListFragment).onInterceptBackPressed()) {
                FragmentActivity activity = downloadedTabFragment.getActivity();
                if (!(activity instanceof MainActivity)) {
                    handled = false;
                } else {
                    ((MainActivity) activity).switchTab(0);
                    handled = true;
                }
            } else {
                handled = true;
            }
            if (handled) {
                return;
            }
        }
        if (currentFragment instanceof DownloadingListFragment) {
            DownloadingListFragment downloadingListFragment = (DownloadingListFragment) currentFragment;
            boolean handled;
            // Edit mode is left first; outside edit mode, back switches to Home.
            if (downloadingListFragment.editMode) {
                downloadingListFragment.setEditMode(false);
                handled = true;
            } else {
                FragmentActivity activity = downloadingListFragment.getActivity();
                if (!(activity instanceof MainActivity)) {
                    handled = false;
                } else {
                    ((MainActivity) activity).switchTab(0);
                    handled = true;
                }
            }
            if (handled) {
                return;
            }
        }

        // The rate prompt shows only when the user has not opted out, and either it was never
        // shown or at least 10 minutes (600000 ms) have passed. There must also be fewer than 110
        // launches, and either 10 or more launches before any prompt or 5 more launches than at
        // the last prompt. Example: first shown at launch 10, which stores 10; the next chance is
        // launch 15, once the 10 minutes have passed.
        PreferenceStore preferences = AppPrefs.PREFS;
        boolean shouldShowRateStarsDialog = false;
        if (!preferences.getBoolean(this, "rate_never_show", false)) {
            long lastShowTime = preferences.getLong(this, "last_show_rate_star_dialog_time", 0L);
            if (lastShowTime == 0L || System.currentTimeMillis() - lastShowTime >= 600000L) {
                long launchTimes = preferences.getInt(this, 0, "launch_times");
                if (launchTimes < 110) {
                    long exitCount = preferences.getLong(this, "exit_app_count_when_show_rate_star_dialog", 0L);
                    if (exitCount <= 0L ? launchTimes >= 10 : launchTimes - exitCount >= 5) {
                        shouldShowRateStarsDialog = true;
                    }
                }
            }
        }
        if (shouldShowRateStarsDialog) {
            // The current launch count and time are stored before launching, so the next prompt is
            // measured from this one.
            preferences.setLong(this, "exit_app_count_when_show_rate_star_dialog",
                    preferences.getInt(this, 0, "launch_times"));
            preferences.setLong(this, "last_show_rate_star_dialog_time",
                    System.currentTimeMillis());
            Intent intent = new Intent(this, RateStartsActivity.class);
            rateStarsLauncher.launch(intent, null);
            return;
        }
        // With no rate prompt, finishOnBack finishes directly. Pro users finish unless the
        // presenter shows an interstitial, and everyone else gets the exit confirmation sheet.
        if (finishOnBack) {
            finish();
        } else if (PremiumManager.getInstance().isPro()) {
            if (!this.presenterHolder.getPresenter().tryShowInterstitial()) {
                finish();
            }
        } else {
            new ExitAppConfirmBottomSheetFragment().show(getSupportFragmentManager(), "ExitAppConfirmBottomSheetFragment");
        }
    }

    /**
     * Runs on the main thread because of the subscription mode, so the bar can be updated
     * directly. Events arrive only while the EventBus registration made in onCreate is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundAudioPlayInfoUpdate(BackgroundAudioPlayInfoEvent event) {
        this.updateVideoPlayerBar();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // allow_screenshot defaults to true. When it is false, FLAG_SECURE blocks screenshots and
        // hides the window content in the recent-apps view.
        boolean allowScreenshot = AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true);
        if (!allowScreenshot) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        EventTracker.getInstance().trackEvent("th_enter_main_ui", null);

        String state = AndroidUtil.isVpnConnected(this) ? "yes" : "no";
        Map<String, Object> params = new HashMap<>();
        params.put("enabled", state);
        EventTracker.getInstance().trackEvent("vpn_state", params);

        if (!this.isFinishing()) {
            ConfigManager.getInstance();
            long diffTime = System.currentTimeMillis() -
                    AppPrefs.getFirstOpenTime(AppContextHolder.context);
            // next_day_open fires only when the first open was between 24 and 48 hours (86400000
            // to 172800000 ms) ago, exclusive at both ends; for example, 30 hours qualifies and 50
            // does not.
            if (diffTime > 86400000L && diffTime < 172800000L) {
                ConfigManager.LOG.info("sendNextDayOpenEvent");
                EventTracker.getInstance().trackEvent("next_day_open", null);
            }

            AppPrefs.PREFS.setLong(this, "main_page_enter_time", System.currentTimeMillis());
            this.tabLayout = (TabLayout) this.findViewById(R.id.tl_titles);
            this.pageContainer = (RelativeLayout) this.findViewById(R.id.page_container);
            this.dividerView = this.findViewById(R.id.view_divider);
            this.downloadedTipsView = (LinearLayout) this.findViewById(R.id.ll_downloaded_complete_tips);
            this.downloadingTipsView = (RelativeLayout) this.findViewById(R.id.rl_downloading_tips);
            RelativeLayout videoDownloadCompleteTipsView = (RelativeLayout) this.findViewById(R.id.video_download_complete_tips);
            float screenWidth = AndroidUtil.getScreenWidthDp(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The tip's end margin is one eighth of the screen width in dp, so a 360 dp screen
            // gives 45 dp.
            lp.setMarginEnd(DensityUtils.dpToPx(screenWidth / 8.0f));
            videoDownloadCompleteTipsView.setLayoutParams(lp);

            this.videoPlayerBar = (VideoPlayerBarView) this.findViewById(R.id.view_video_player_bar);
            if (this.videoPlayerBar != null) {
                this.videoPlayerBar.setOnPlayerBarActionListener(new app.listeners.VideoPlayerControlListener(this));
            }

            // Read before the increment below, so refreshDownloads runs on every launch except the
            // first.
            int launchTimes = AppPrefs.PREFS.getInt(this, 0, "launch_times");
            if (launchTimes > 0) {
                this.presenterHolder.getPresenter().refreshDownloads();
            }

            // The launchers are registered in onCreate, before the activity starts, as the
            // Activity Result API requires.
            this.openUrlLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OpenUrlResultCallback(this, 1));
            this.ralviLinLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ForwardingListener(this));
            this.fileResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileResultCallback(this));
            this.purchaseResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ForwardingListener(this));
            this.rateStarsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RateStarsResultCallback(this));

            launchTimes = AppPrefs.PREFS.getInt(this, 0, "launch_times");
            // Only a fresh start counts as a launch. A recreation with saved state keeps the count
            // and also skips handleLaunchIntent.
            if (savedInstanceState == null) {
                AppPrefs.PREFS.setInt(this, launchTimes + 1, "launch_times");
            }

            if (savedInstanceState == null) {
                this.handleLaunchIntent(this.getIntent());
            }

            SettingsOpener settingsOpener = new SettingsOpener(this);
            if (settingsOpener.getPushMessage() != null) {
                new ConfirmDialogFragment().showSafely(this, "PushMessage");
            }

            // Re-read after the increment, so 1 means the first fresh launch. Priority order: the
            // purchase screen on first launch when remote config allows it, else the promotion
            // screen for non-pro users, else the download guide on a fresh first launch.
            launchTimes = AppPrefs.PREFS.getInt(this, 0, "launch_times");
            if (launchTimes == 1 && RemoteConfig.getInstance().getBoolean("app", "AutoShowPurchaseWhenFirstOpen", false)) {
                Intent intent = new Intent(this, AppRalviLinActivity.class);
                this.ralviLinLauncher.launch(intent, null);
            } else if (RemoteConfig.getInstance().getBoolean("app", "AppOpenPromotionEnabled", false) && !PremiumManager.getInstance().isPro()) {
                Intent intent = new Intent(this, AppRalviLinActivity.class);
                this.ralviLinLauncher.launch(intent, null);
            } else if (savedInstanceState == null && launchTimes == 1) {
                this.showDownloadGuideIfNeeded();
            }

            // The pin-shortcut request is made only on Samsung devices, and only once. The
            // notified flag is set after the attempt whether or not shortcuts are supported.
            boolean addMainShortcutNotified = AppPrefs.PREFS.getBoolean(this, "add_main_shortcut_notified", false);
            if (!addMainShortcutNotified && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                if (ShortcutCompat.isSupported(this)) {
                    LOG.info("add by ShortcutManagerCompat");
                    Intent intent = new Intent(this, LandingActivity.class);
                    Intent[] shortcutIntents = new Intent[]{intent};
                    intent.putExtra("start_from", "from_app_start_shortcut");
                    intent.setAction(Intent.ACTION_MAIN);
                    IconCompat icon = IconCompat.createWithResource(this.getResources(), this.getPackageName(), R.mipmap.ic_launcher);
                    String label = this.getString(com.ironsource.adqualitysdk.sdk.R.string.app_name);
                    if (TextUtils.isEmpty(label)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }
                    // A random request code gives each broadcast PendingIntent its own identity.
                    int requestCode = new Random().nextInt();
                    Intent pinnedShortcutCallbackIntent = new Intent(this, EmptyReceiver.class);
                    PendingIntent successCallback = PendingIntent.getBroadcast(this, requestCode, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    IntentSender shortcutCallbackIntent = successCallback.getIntentSender();
                    // API 26 and above pin through ShortcutManager with a callback IntentSender;
                    // older versions fall back to the launcher's INSTALL_SHORTCUT broadcast.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
                        pinshortcut.ShortcutBuilderSetup.prepare();
                        ShortcutInfo.Builder builder = pinshortcut.ShortcutBuilderFactory.create(this)
                                .setShortLabel(label)
                                .setIntents(shortcutIntents);
                        pinshortcut.ShortcutIconSetter.setIcon(builder, icon.toIcon(this));
                        if (!TextUtils.isEmpty(null)) {
                            pinshortcut.ShortcutLongLabelSetter.apply(builder);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            pinshortcut.ShortcutDisabledMessageSetter.apply(builder);
                        }
                        pinshortcut.ShortcutRankSetter.apply(builder);
                        // API 29 and above set the long-lived option through the builder. Older
                        // versions store an "extraLongLived" flag of false in the extras instead.
                        if (Build.VERSION.SDK_INT >= 29) {
                            pinshortcut.ShortcutLongLivedSetter.apply(builder);
                        } else {
                            PersistableBundle extras = new PersistableBundle();
                            extras.putBoolean("extraLongLived", false);
                            pinshortcut.ShortcutExtrasSetter.apply(builder, extras);
                        }
                        if (Build.VERSION.SDK_INT >= 33) {
                            pinshortcut.ShortcutSurfacesSetter.apply(builder);
                        }
                        ShortcutInfo shortcutInfo = builder.build();
                        shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent);
                    } else if (ShortcutCompat.isSupported(this)) {
                        Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                        addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntents[0]).putExtra("android.intent.extra.shortcut.NAME", label.toString());
                        // Re-resolve the resource id of a resource icon in case it has changed
                        if (icon.mType == 2) {
                            Object iconObject = androidx.core.graphics.drawable.IconCompatAccess.obj1(icon);
                            if (iconObject != null) {
                                // The stored name has the form package:type/entry. For example,
                                // "com.example:mipmap/ic_launcher" gives package com.example, type
                                // mipmap and entry ic_launcher, and the id looked up from these
                                // parts replaces mInt1 when it differs.
                                String fullResName = (String) iconObject;
                                if (fullResName.contains(":")) {
                                    String typeAndEntry = fullResName.split(":", -1)[1];
                                    String resType = typeAndEntry.split("/", -1)[0];
                                    String resEntry = typeAndEntry.split("/", -1)[1];
                                    String resPackage = fullResName.split(":", -1)[0];
                                    if ("0_resource_name_obfuscated".equals(resEntry)) {
                                        Log.i("IconCompat",
                                                "Found obfuscated resource, not trying to update resource id for it");
                                    } else {
                                        String iconPackage = icon.getResPackage();
                                        Resources resources;
                                        // Icons from the "android" package resolve against system
                                        // resources; any other package loads the owning app's
                                        // resources through the PackageManager.
                                        if ("android".equals(iconPackage)) {
                                            resources = Resources.getSystem();
                                        } else {
                                            PackageManager packageManager = getPackageManager();
                                            try {
                                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(iconPackage,
                                                        8192);
                                                if (applicationInfo != null) {
                                                    resources = packageManager.getResourcesForApplication(applicationInfo);
                                                } else {
                                                    resources = null;
                                                }
                                            } catch (PackageManager.NameNotFoundException e) {
                                                Log.e("IconCompat", "Unable to find pkg=" + iconPackage + " for icon", e);
                                                resources = null;
                                            }
                                        }
                                        int identifier = resources.getIdentifier(resEntry, resType, resPackage);
                                        if (icon.mInt1 != identifier) {
                                            Log.i("IconCompat", "Id has changed for " + iconPackage + " " + fullResName);
                                            icon.mInt1 = identifier;
                                        }
                                    }
                                }
                            }
                        }
                        Bitmap legacyIcon;
                        // Type 1 passes the stored bitmap as the icon, type 2 a
                        // ShortcutIconResource built from the icon package's context, and type 5 a
                        // bitmap built by createLegacyIcon. Every other type throws
                        // IllegalArgumentException.
                        switch (icon.mType) {
                            case 1:
                                addIntent.putExtra("android.intent.extra.shortcut.ICON", (Bitmap) androidx.core.graphics.drawable.IconCompatAccess.obj1(icon));
                                break;
                            case 2:
                                try {
                                    Context packageContext = this.createPackageContext(icon.getResPackage(), 0);
                                    Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(packageContext, icon.mInt1);
                                    addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
                                } catch (PackageManager.NameNotFoundException e) {
                                    throw new IllegalArgumentException("Can't find package " + androidx.core.graphics.drawable.IconCompatAccess.obj1(icon), e);
                                }
                                break;
                            case 3:
                            case 4:
                            default:
                                throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                            case 5:
                                legacyIcon = androidx.core.graphics.drawable.IconCompatAccess.createLegacyIcon((Bitmap) androidx.core.graphics.drawable.IconCompatAccess.obj1(icon), true);
                                addIntent.putExtra("android.intent.extra.shortcut.ICON", legacyIcon);
                        }

                        // With a callback sender the broadcast is ordered, so
                        // ShortcutResultReceiver runs as the final receiver after the launcher.
                        if (shortcutCallbackIntent == null) {
                            this.sendBroadcast(addIntent);
                        } else {
                            this.sendOrderedBroadcast(addIntent, null, new ShortcutResultReceiver(shortcutCallbackIntent), null, -1, null, null);
                        }
                    }
                }
                AppPrefs.PREFS.setBoolean(this, "add_main_shortcut_notified", true);
            }

            // The flag is cleared once the dialog is requested, so feedback is asked for once per
            // recorded crash.
            boolean crashHappen = AppPrefs.PREFS.getBoolean(this, "has_crash_happened", false);
            if (crashHappen) {
                new CrashFeedbackDialog().showSafely(this, "CrashFeedbackDialogFragment");
                AppPrefs.PREFS.setBoolean(this, "has_crash_happened", false);
            }

            // Day-1 retention is reported once, on fresh starts only, and tracked in a separate
            // "th_common_event" preferences file. After more than 48 hours since first open, the
            // flag is set without an event. From 8 hours on, the event fires when the day numbers
            // differ by exactly 1.
            if (savedInstanceState == null) {
                long firstOpenTime = AppPrefs.PREFS.getLong(this, "first_open_time", 0L);
                SharedPreferences eventPrefs = getSharedPreferences("th_common_event", Context.MODE_PRIVATE);
                if (eventPrefs == null || !eventPrefs.getBoolean("has_sent_report_retention_day_1", false)) {
                    long currentTs = System.currentTimeMillis();
                    if (currentTs - firstOpenTime > 172800000L) {
                        SharedPreferences retentionPrefs = getSharedPreferences("th_common_event", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = retentionPrefs == null ? null : retentionPrefs.edit();
                        if (editor != null) {
                            editor.putBoolean("has_sent_report_retention_day_1", true);
                            editor.apply();
                        }
                    } else if (currentTs - firstOpenTime >= 28800000L) {
                        Calendar calendar2021 = Calendar.getInstance(TimeZone.getDefault());
                        calendar2021.set(2021, 1, 1);
                        long origin2021Ts = calendar2021.getTimeInMillis();
                        // Day numbers count whole 86400000 ms spans from a fixed Calendar point.
                        // For example, a first open at hour 20 of one span and now at hour 6 of
                        // the next are 10 hours apart (at least 8) and differ by 1, so the event
                        // fires.
                        long currentDay = (currentTs - origin2021Ts) / 86400000L;
                        long firstOpenDay = (firstOpenTime - origin2021Ts) / 86400000L;
                        if (currentDay - firstOpenDay == 1L) {
                            EventTracker.getInstance().trackEvent("retention_day_1", null);
                            SharedPreferences retentionPrefs = getSharedPreferences("th_common_event", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = retentionPrefs == null ? null : retentionPrefs.edit();
                            if (editor != null) {
                                editor.putBoolean("has_sent_report_retention_day_1", true);
                                editor.apply();
                            }
                        }
                    }
                }
            }

            AppPrefs.PREFS.setString(this, "navigation_download_video_referrer_url", "file:///android_asset/guide/index.html");
            AdPermissionChecker.init(this, new LogUtil());
            SetAsDefaultActivity.promptIfNeeded(this);

            // The check is needed because EventBus rejects registering the same subscriber twice;
            // onDestroy unregisters it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            this.presenterHolder.getPresenter().loadHomeData();

            Intent intent = this.getIntent();
            if (intent != null) {
                String openUrl = intent.getStringExtra("open_url");
                if (!TextUtils.isEmpty(openUrl)) {
                    // The extra is removed before opening, so a later read of the same intent does
                    // not open the url again.
                    intent.removeExtra("open_url");
                    this.openBrowserWithUrl(openUrl);
                }
            }
        }
    }

    /**
     * Cancels the tip timer and drops its holder, starts CacheClearRunnable on the io executor,
     * then unregisters from EventBus.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialAdHolder holder = this.tipTimerHolder;
        if (holder != null) {
            CountDownTimer timer = holder.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.tipTimerHolder = null;
        }

        CacheClearRunnable runnable = new CacheClearRunnable(this, 1);
        ExecutorHolder.io.execute(runnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that handleLaunchIntent and its getIntent() reads see this
        // intent. An "open_url" extra takes precedence and skips the routing.
        this.setIntent(intent);
        if (intent != null) {
            String openUrl = intent.getStringExtra("open_url");
            if (!TextUtils.isEmpty(openUrl)) {
                intent.removeExtra("open_url");
                this.openBrowserWithUrl(openUrl);
                return;
            }
        }
        this.handleLaunchIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the foreground clears the pending flag and cancels any running fingerprint
        // authentication.
        this.fingerprintPending = false;
        FingerprintAuthenticator.getInstance(this).cancelFingerprintAuth();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View tabLayoutView = this.findViewById(R.id.tl_titles);
        AndroidUtil.applyViewInsets(13, tabLayoutView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String from = this.launchFrom;
        // The ad runnable is posted 500 ms after resume unless launchFrom names one of the four
        // social toolbar notifications.
        if (!"from_toolbar_notification_facebook".equals(from) && !"from_toolbar_notification_instagram".equals(from) && !"from_toolbar_notification_tiktok".equals(from) && !"from_toolbar_notification_twitter".equals(from)) {
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityAdRunnable(this, false), 500L);
        }

        // The presenter refreshes run on every resume, followed by the tip check and a player bar
        // sync.
        this.presenterHolder.getPresenter().openNewTask();
        this.presenterHolder.getPresenter().syncDownloadState();
        this.scheduleTipsCheck();
        this.updateVideoPlayerBar();
    }

    @Override
    public final void showLicenseDowngraded(int downgradedType, String expireTimeDisplayText) {
        String downgradedReason;
        // The reason string is used only for the log, and unknown types log "null"; the dialog
        // receives the raw type.
        switch (downgradedType) {
            case 1:
                downgradedReason = "OTHER_REASON";
                break;
            case 2:
                downgradedReason = "LIFE_TIME_TO_FREE";
                break;
            case 3:
                downgradedReason = "SUBS_TO_FREE_PAUSED";
                break;
            case 4:
                downgradedReason = "SUBS_TO_FREE_EXPIRED";
                break;
            default:
                downgradedReason = "null";
        }

        LOG.info("showLicenseDowngraded downgradedType " + downgradedReason);
        FragmentManager fragmentTransaction = this.getSupportFragmentManager();
        Fragment fragment = fragmentTransaction.findFragmentByTag("vd_license_downgraded_dialog");
        // The dialog shows only when none with this tag exists and at least 500 ms have passed
        // since the last show, where 0 means never shown. For example, requests at 1000 ms and
        // 1300 ms produce one dialog.
        if (fragment == null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - this.lastDowngradeShowTime < 500L && this.lastDowngradeShowTime != 0L) {
                return;
            }

            DowngradeDialogFragment.newInstance(downgradedType, expireTimeDisplayText).showSafely(this, "vd_license_downgraded_dialog");
            this.lastDowngradeShowTime = System.currentTimeMillis();
        } else {
            LOG.info("License Downgrade Dialog has already been shown, skip a new show request");
        }
    }

    /**
     * Download guide prompt shown by showDownloadGuideIfNeeded, at most once per install.
     */
    public static class DownloadVideosPromptDialogFragment extends BaseFragmentPresenter {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(
                    R.layout.dialog_download_videos_prompt, container);
            view.findViewById(R.id.btn_view).setOnClickListener(new
                    PopupActionClickListener(this, 1));
            return view;
        }
    }

    /**
     * Exit sheet that onBackPressed shows to non-pro users. Confirming can clear history and tabs,
     * then finishes the activity.
     */
    public static class ExitAppConfirmBottomSheetFragment extends ExitAppConfirmDialog {

        @Override
        public final void onExitConfirmed(boolean clearHistory, boolean closeAllTabs) {
            // Nothing happens when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                Context context = getContext();
                if (clearHistory) {
                    // A null where clause deletes every row of browser_history, and it runs
                    // synchronously on the calling thread.
                    new HistoryDatabase(context).dbHelper.getWritableDatabase().delete("browser_history", null, null);
                }
                if (closeAllTabs) {
                    WebBrowserTabController controller =
                            WebBrowserTabController.getInstance(context);
                    // Tab file removal runs on the worker executor, so finish() is called without
                    // waiting for it.
                    DeleteTabFilesRunnable removeAllFilesTask =
                            new DeleteTabFilesRunnable(2, controller, context);
                    ExecutorHolder.worker.execute(removeAllFilesTask);
                }

                getActivity().finish();
            }
        }
    }

    /**
     * Dialog for a detected link passed in the "url" argument. It offers to open or download the
     * link and to clear the clipboard.
     */
    public static class LinkCopiedDialogFragment extends com.welvelix.common.ui.dialog.BaseDialogFragment.ActivityDialogFragment<MainActivity> {

        public String url;
        public boolean urlSaved;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            // Without arguments the dialog dismisses itself and returns an empty placeholder view.
            if (args == null) {
                dismiss();
                return new View(getActivity());
            }

            url = args.getString("url");

            View view = inflater.inflate(R.layout.dialog_link_copied, container);
            ImageView imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_link_copied);
            TextView tvLink = (TextView) view.findViewById(R.id.tv_link);
            Button btnOpenLink = (Button) view.findViewById(R.id.btn_open_link);
            Button btnClearClipboard = (Button) view.findViewById(R.id.btn_clear_clipboard);
            ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);

            imgClose.setOnClickListener(new app.listeners.DismissClickListener(this, 0));
            tvLink.setText(this.url);
            int platform = com.bykv.vk.openvk.preload.geckox.c.j_2.e(this.url);
            btnOpenLink.setOnClickListener(new AppTipClickListener(this, platform));
            btnClearClipboard.setOnClickListener(new ToggleActionClickListener(this, 2));

            // A platform value of 8 uses the generic link wording and the open label. Any other
            // value names the platform, uses the download label and picks an icon by its mapped
            // index, keeping the layout's icon for unmapped values.
            if (platform == 8) {
                tvTitle.setText(this.getString(R.string.link_detected));
                imgIcon.setImageResource(R.drawable.ic_vector_detect_link);
                btnOpenLink.setText(R.string.open_link);
            } else {
                FragmentActivity activity = this.getActivity();
                String socialName = com.bykv.vk.openvk.preload.geckox.c.j_2.b(platform, activity);
                tvTitle.setText(this.getString(R.string.app_link_detected, socialName));
                btnOpenLink.setText(R.string.download);
                switch (w_2.a(platform)) {
                    case 0:
                        imgIcon.setImageResource(R.drawable.pic_icon_facebook_large);
                        break;
                    case 1:
                        imgIcon.setImageResource(R.drawable.pic_icon_instagram_large);
                        break;
                    case 2:
                        imgIcon.setImageResource(R.drawable.pic_icon_twitter_large);
                        break;
                    case 3:
                        imgIcon.setImageResource(R.drawable.pic_icon_threads_large);
                        break;
                    case 4:
                        imgIcon.setImageResource(R.drawable.pic_icon_tiktok_large);
                        break;
                    default:
                }
            }
            return view;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Unless urlSaved is set, dismissing the dialog adds the url to the shared selectedIds
            // collection.
            if (!this.urlSaved) {
                SelectedItemsHolder.getInstance(this.getContext())
                        .selectedIds.add(this.url);
            }
        }
    }
}
