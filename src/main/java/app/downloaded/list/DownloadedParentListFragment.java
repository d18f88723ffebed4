/*
 * Hosts the downloaded screen: a two-page pager (task list, then albums), a title bar whose menu
 * is rebuilt for the active page, a red dot driven by a stored list of album ids, and a set-PIN
 * banner in locked mode. onViewCreated reads the locked flag and task id from arguments before
 * building the pager, since the adapter reads them when it creates pages. It then sets up the task
 * menu and registers with EventBus, which onDestroy undoes. Tab selection leads to
 * triggerChildFragmentActive, which activates the current page and swaps the menu.
 */
package app.downloaded.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import androidx.activity.result.ActivityResultLauncher;
import app.ads.recycler.NativeAdRecyclerAdapter;
import app.browser.DownloadedTabFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.callbacks.ActionCallbacks;
import app.callbacks.DialogActionHandler;
import callbacks.LauncherResultCallback;
import app.callbacks.LicenseCallback;
import app.callbacks.PreviewCallback;
import app.callbacks.PreviewCallbacks;
import com.applovin.impl.zc_2;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.VaultActivity;

import callbacks.DisplayModeConverter;
import app.dialog.SortDialog;
import dialogs.IntentUtils;
import app.download2.DownloadTaskManager;

import java.util.ArrayList;
import java.util.Objects;

import app.display.DisplayModeListener;
import common.Logger2;
import app.model.MediaCountSettings;
import app.mvp.PresenterLifecycle;
import app.ui.NavigationClickHandler;
import app.notification.NotificationHelper;

import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads.loader.PinStore;
import obtarex.PresenterFragment;
import androidx.activity.result.contract.ActivityResultContracts;
import app.settings2.AppPrefs;
import app.task.CallbackRunnable;
import app.listeners.DisplayModeClickListener;
import app.listeners.TitleBarClickListener;
import ui.actions.ToolbarClickListener;
import app.util.AndroidUtil;
import app.util.DensityUtils;

public class DownloadedParentListFragment extends PresenterFragment<PresenterLifecycle> implements DisplayModeListener, SortDialog.SortSelectListener {

    /**
     * DownloadedPagerAdapter and DownloadedTabListener also log through this logger.
     */
    public static final Logger2 LOG = new Logger2("DownloadedParentListFragment");

    public FrameLayout tabLayoutContainer;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Stays null unless assigned elsewhere; refreshRedDot returns early while it is null.
     */
    public View newAlbumRedDot;
    public TitleBar titleBar;
    public RelativeLayout setPinLayout;
    /**
     * Display-mode item of the task-list menu. onDisplayModeChanged swaps its icon in place and
     * refreshes the bar without rebuilding the menu.
     */
    public TitleBar.MenuItem browserDisplayModeItem;
    public TitleBar.MenuItem filterItem;
    /**
     * Display-mode item of the album menu, replaced each time setupAlbumMenu runs.
     */
    public TitleBar.MenuItem displayModeItem;
    /**
     * Holds only the album menu; setupTaskMenu builds its own local list.
     */
    public ArrayList<TitleBar.MenuItem> menuItems;
    /**
     * Read from the "IsLocked" argument and handed to both pages as "is_locked". It controls the
     * PIN items, the vault entry, the back button and the set-PIN banner.
     */
    public boolean isLocked;
    public ActivityResultLauncher<Intent> pickLauncher;
    public ActivityResultLauncher<Intent> pickSecondLauncher;
    /**
     * -1 means no task; any other value is forwarded to the task-list page when that page is
     * created.
     */
    public long needScaleTaskId = -1L;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        return inflater.inflate(R.layout.fragment_downloaded_parent_list, container, false);
    }

    @Override
    public final void onDestroy() {
        // Matches the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the red dot view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskChanged(DownloadTaskManager.DownloadTaskEvent event) {
        if (event.type == DownloadTaskManager.DownloadTaskEventType.Opened) {
            refreshRedDot();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewDownloadedTaskIntoAlbum(DownloadTaskManager.NewTaskIntoAlbumEvent event) {
        refreshRedDot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshRedDot();
    }

    @Override
    public final void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);

        // Without arguments, isLocked stays false and needScaleTaskId stays -1.
        Bundle args = this.getArguments();
        if (args != null) {
            this.isLocked = args.getBoolean("IsLocked");
            this.needScaleTaskId = args.getLong("need_scale_task_id", -1L);
        }

        this.titleBar = view.findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        this.tabLayout = view.findViewById(R.id.tab_downloaded);
        this.tabLayoutContainer = view.findViewById(R.id.fl_tab_layout);
        this.setPinLayout = view.findViewById(R.id.rl_set_pin);
        // Locked mode without a saved PIN shows the set-PIN banner and wires its click.
        if (this.isLocked && !new PinStore(this.requireContext()).hasPin()) {
            this.setPinLayout.setVisibility(View.VISIBLE);
            this.setPinLayout.setOnClickListener(new NavigationClickHandler(this, 3));
        }

        // Added before the mediator attaches, so selections made while the tabs are filled also
        // reach the listener.
        this.tabLayout.addOnTabSelectedListener(new DownloadedTabListener(this));
        this.viewPager = view.findViewById(R.id.view_pager);
        // The flags read above must already be set here, because the adapter reads them from this
        // fragment when it creates each page.
        DownloadedPagerAdapter pagerAdapter = new DownloadedPagerAdapter(this, this);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(0);
        // With the third argument set to true, the tabs are rebuilt when the adapter's data
        // changes.
        new com.google.android.material.tabs.TabLayoutMediator(this.tabLayout, this.viewPager, true, new TabConfigurator(this, view)).attach();

        RelativeLayout modeView = (RelativeLayout) this.titleBar.findViewById(R.id.mode_view);
        TextView tvTitle = modeView.findViewById(R.id.th_tv_title);
        tvTitle.setTypeface(style.AdSettings.Fonts.typeface);
        LinearLayout llRightButtonContainer = modeView.findViewById(R.id.ll_right_button_container);

        // The title and the right button container each get a 6dp margin on their outer side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(DensityUtils.dpToPx(6.0F));
        tvTitle.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.setMarginEnd(DensityUtils.dpToPx(6.0F));
        layoutParams2.addRule(21);
        llRightButtonContainer.setLayoutParams(layoutParams2);

        MediaCountSettings countSettings = new MediaCountSettings();
        // The stored display mode is JSON; its "all" field (the vault's "vaultAll") picks the icon for the first task menu.
        countSettings.parseJson(AppPrefs.getDisplayMode(this.requireContext()));
        this.setupTaskMenu(DisplayModeConverter.fromValue(this.isLocked ? countSettings.vaultAll : countSettings.all));
        // Registered only after the views are set up, because both event handlers call
        // refreshRedDot.
        EventBus.getDefault().register(this);
        AndroidUtil.applyViewInsets(2, view.findViewById(R.id.rl_head));

        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PreviewCallbacks(this));
        pickSecondLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherResultCallback(this, 5));
    }

    /** Shows a dialog as this page's child. */
    public final void showDialogFragment(androidx.fragment.app.DialogFragment dialog, String tag) {
        show2(dialog, tag);
    }

    /**
     * Stores the choice under "sort_type" and forwards it to the task-list page even when the
     * album tab is showing; requireNonNull throws NullPointerException if that page is not found.
     */
    @Override
    public final void onSortSelected(int sortType) {
        Context context = this.requireContext();
        AppPrefs.PREFS.setInt(context, sortType, "sort_type");
        DownloadedListFragment listFragment = this.findTaskListFragment();
        Objects.requireNonNull(listFragment);
        listFragment.onSortSelected(sortType);
    }

    /**
     * Does nothing before the pager exists. Otherwise it updates the task menu's icon if that menu
     * was built, then passes the mode only to the page that is currently showing.
     */
    @Override
    public final void onDisplayModeChanged(int mode) {
        if (this.viewPager == null) {
            return;
        }

        if (this.browserDisplayModeItem != null) {
            this.browserDisplayModeItem.icon = new TitleBar.Icon(IntentUtils.getDisplayModeIcon(mode));
            this.titleBar.refreshMenu();
        }

        if (this.viewPager.getCurrentItem() == 0) {
            // task list
            DownloadedListFragment taskList = this.findTaskListFragment();
            if (taskList != null) {
                taskList.setDisplayMode(mode);
            }
        } else {
            // album page
            DownloadedAlbumListFragment album = this.findAlbumListFragment();
            if (album != null) {
                album.onDisplayModeChanged(mode);
            }
        }

    }

    /**
     * Adds items only in locked mode. With a PIN it adds two items, modify PIN and change email;
     * without one it adds a single set-password item. Both menu builders call this just before
     * adding the feedback item.
     */
    public final void addPinMenuItems(ArrayList<TitleBar.MenuItem> menu) {
        if (this.isLocked) {
            Context context = this.requireContext();
            if (new PinStore(context).hasPin()) {
                menu.add(
                        new TitleBar.MenuItem(
                                new TitleBar.Icon(R.drawable.ic_vector_change_password),
                                new TitleBar.Label(this.getString(R.string.modify_pin)),
                                new TitleBarClickListener(this, 1)
                        )
                );
                menu.add(
                        new TitleBar.MenuItem(
                                new TitleBar.Icon(R.drawable.ic_vector_change_mail),
                                new TitleBar.Label(this.getString(R.string.change_email)),
                                new LicenseCallback(this, 4)
                        )
                );
            } else {
                menu.add(
                        new TitleBar.MenuItem(
                                new TitleBar.Icon(R.drawable.ic_vector_change_password),
                                new TitleBar.Label(this.getString(R.string.set_password)),
                                new PreviewCallback(this, 7)
                        )
                );
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so the posted work runs after the
     * current message finishes.
     */
    public final void onActive() {
        LOG.debug("onActive, currentFragment:" + this.getCurrentFragment());
        this.refreshRedDot();
        new Handler().post(new CallbackRunnable(this, 1));
    }

    /**
     * Returns true when back was consumed: a list page leaves select mode, or the album page
     * switches to the first tab. It returns false for a list page outside select mode, when no
     * page is found, or when tab 0 is missing, so the host handles back.
     */
    public final boolean onInterceptBackPressed() {
        Fragment currentFragment = this.getCurrentFragment();
        if (currentFragment instanceof DownloadedListFragment) {
            DownloadedListFragment listFrag = (DownloadedListFragment) currentFragment;
            if (listFrag.isSelectMode) {
                listFrag.setEditMode(false);
                return true;
            }

            return false;
        } else if (currentFragment instanceof DownloadedAlbumListFragment) {
            // album page: go back to the first tab
            TabLayout.Tab tab0 = this.tabLayout.getTabAt(0);
            if (tab0 != null) {
                tab0.select();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the skipUiRefresh flag that triggerChildFragmentActive sets when the list becomes
     * active; the album page is only logged.
     */
    public final void onInActive() {
        if (this.isAdded()) {
            Fragment fragment = this.getCurrentFragment();
            if (fragment instanceof DownloadedListFragment) {
                DownloadedListFragment frg = (DownloadedListFragment) fragment;
                frg.skipUiRefresh = false;
                DownloadedListFragment.LOG.debug("onDeActive");
                return;
            }
            if (fragment instanceof DownloadedAlbumListFragment) {
                DownloadedAlbumListFragment.LOG.debug("onDeActive");
            }
        }
    }

    /**
     * The dot shows while the stored id list is non-empty and the album page is not current. If
     * this runs while the album page is current, it clears the stored list and hides the dot.
     * Example: two stored ids with the list page current show the dot. It returns early inside
     * VaultActivity, before the dot view is set, and while a parent DownloadedTabFragment is not
     * active.
     */
    public final void refreshRedDot() {
        LOG.debug("refreshAlbumRedDotStatus");
        if (this.getActivity() instanceof VaultActivity || this.newAlbumRedDot == null) {
            return;
        }

        Fragment parent = this.getParentFragment();
        if (parent instanceof DownloadedTabFragment && !((DownloadedTabFragment) parent).active) {
            LOG.debug("Not active, cancel refreshAlbumRedDotStatus");
            return;
        }

        ArrayList list = AppPrefs.getIdList(this.requireContext(), "new_highlist_album_list");
        Logger2 prefsLog = AppPrefs.LOG;
        prefsLog.debug("getNewHighlightAlbumListCount, count: " + list.size());
        if (!list.isEmpty()) {
            if (this.getCurrentFragment() instanceof DownloadedAlbumListFragment) {
                FragmentActivity activity = this.getActivity();
                prefsLog.debug("clearNewHighlightAlbumList");
                // Writing null removes the stored list, so the next check finds it empty.
                AppPrefs.PREFS.setValue(activity, "new_highlist_album_list", null);
                this.newAlbumRedDot.setVisibility(View.GONE);
            } else {
                LOG.debug("current not DownloadedAlbumListFragment");
                this.newAlbumRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            this.newAlbumRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * For the list page: when it has a context, it sets skipUiRefresh, reloads data, reloads ads
     * after a long absence, records the activation time, clears two notification flags and
     * refreshes the UI. The task menu is rebuilt with the page's display mode even without a
     * context. For the album page: it activates the page and builds the album menu. It does
     * nothing before the fragment is added.
     */
    public final void triggerChildFragmentActive() {
        if (this.isAdded()) {
            Fragment f = this.getCurrentFragment();
            LOG.debug("triggerChildFragmentActive, currentFragment:" + f);
            if (f instanceof DownloadedListFragment) {
                DownloadedListFragment df = (DownloadedListFragment) f;
                if (df.getContext() != null) {
                    DownloadedListFragment.LOG.debug("onActive");
                    df.skipUiRefresh = true;
                    df.loadData();
                    // lastActiveTime is 0 on the first activation, so the ad reload check is
                    // skipped then.
                    if (df.lastActiveTime > 0L) {
                        // Example: last active at 100000 ms and now 170000 ms gives 70000 ms,
                        // which is above 60000, so ads are reloaded. elapsedRealtime keeps
                        // counting while the device sleeps.
                        long inactiveTime = SystemClock.elapsedRealtime() - df.lastActiveTime;
                        boolean debug = app.config.AdSettings.debug;
                        // Refresh the list when coming back after more than a minute
                        if (inactiveTime > 60000L) {
                            NativeAdRecyclerAdapter listAdapter = df.adapter;
                            if (listAdapter != null) {
                                listAdapter.reloadAds();
                            }
                        }
                    }
                    // Recorded after the check so the next activation measures its gap from now.
                    df.lastActiveTime = SystemClock.elapsedRealtime();
                    NotificationHelper.clearFlag(df.getContext(), "from_unread_video_notification");
                    NotificationHelper.clearFlag(df.getContext(), "from_unread_image_notification");
                    df.refreshUi();
                }
                this.setupTaskMenu(df.displayMode);
            } else {
                if (f instanceof DownloadedAlbumListFragment) {
                    DownloadedAlbumListFragment df = (DownloadedAlbumListFragment) f;
                    df.onActive();
                    this.setupAlbumMenu(df.displayMode);
                }

            }
        }
    }

    /**
     * Replaces the title bar menu with create-folder, display-mode, the PIN items and feedback,
     * and caps visible buttons at 3. As in setupTaskMenu, the bar's fields are set between
     * prepare() and apply().
     */
    public final void setupAlbumMenu(int displayMode) {
        this.menuItems = new ArrayList<>();
        this.menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_create_album), new TitleBar.Label(this.getString(R.string.create_folder)), new AlbumMenuClickListener(this, 0)));
        this.displayModeItem = new TitleBar.MenuItem(new TitleBar.Icon(IntentUtils.getDisplayModeIcon(displayMode)), new TitleBar.Label(this.getString(R.string.display_mode)), new AlbumMenuClickListener(this, 1));
        this.menuItems.add(this.displayModeItem);
        this.addPinMenuItems(this.menuItems);
        this.menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_feedback), new TitleBar.Label(this.getString(R.string.feedback)), new DialogActionHandler(this, 0)));

        TitleBar.Configure cfg = this.titleBar.getConfigure();
        cfg.prepare();
        Context requireContext = this.requireContext();
        Drawable btnBackground = requireContext.getDrawable(R.drawable.shape_bg_titlebar_popup_menu);
        this.titleBar.popupBackground = btnBackground;
        this.titleBar.popupElevation = 0.0F;
        this.titleBar.menuItems = menuItems;
        cfg.setMaxVisibleButtons(3);
        this.titleBar.menuTextColor = this.requireContext().getColor(R.color.text_common_color_first);
        // The back button is added only in locked mode.
        if (isLocked) {
            cfg.setBackButton(R.drawable.th_ic_vector_arrow_back, new zc_2(this, 4));
        }

        cfg.apply();
    }

    // Child fragments are looked up by the tag of their page position
    public final DownloadedListFragment findTaskListFragment() {
        // Returns null if the page has not been created or the tag belongs to another type.
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag("f0");
        return fragment instanceof DownloadedListFragment ? (DownloadedListFragment) fragment : null;
    }

    public final DownloadedAlbumListFragment findAlbumListFragment() {
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag("f1");
        return fragment instanceof DownloadedAlbumListFragment ? (DownloadedAlbumListFragment) fragment : null;
    }

    /**
     * Builds the list-page menu: filter, a vault entry only when not locked, display mode with the
     * icon for the given mode, sort, the PIN items and feedback. It runs from onViewCreated with
     * the stored mode and on each list activation with the page's own mode. Each rebuild resets
     * the filter item to unhighlighted.
     */
    public final void setupTaskMenu(int displayMode) {
        ArrayList<TitleBar.MenuItem> menuItems = new ArrayList<>();
        filterItem = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_filter), new TitleBar.Label(this.getString(R.string.filter)), new FilterClickListener(this));
        this.filterItem.highlighted = false;
        menuItems.add(filterItem);

        if (!this.isLocked) {
            menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_vault), new TitleBar.Label(R.string.vault), new AlbumMenuClickListener(this, 2)));
        }

        this.browserDisplayModeItem = new TitleBar.MenuItem(new TitleBar.Icon(IntentUtils.getDisplayModeIcon(displayMode)), new TitleBar.Label(this.getString(R.string.display_mode)), new DisplayModeClickListener(this));
        menuItems.add(this.browserDisplayModeItem);
        menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_sort), new TitleBar.Label(this.getString(R.string.sort)), new ActionCallbacks(this)));

        this.addPinMenuItems(menuItems);
        Log.e("~~~~", "Feedback icon res id: 2131232060");
        menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_feedback), new TitleBar.Label(this.getString(R.string.feedback)), new DialogActionHandler(this, 3)));
        this.titleBar.setTitleBackgroundColor(this.requireContext().getColor(R.color.transparent));

        TitleBar.Configure cfg = this.titleBar.getConfigure();
        cfg.prepare();
        this.titleBar.titleVisibility = 8;
        this.titleBar.menuItems = menuItems;
        cfg.setMaxVisibleButtons(3);
        this.titleBar.popupBackground = this.requireActivity().getDrawable(R.drawable.shape_bg_titlebar_popup_menu_browser_home);
        this.titleBar.menuTextColor = this.requireContext().getColor(R.color.text_common_color_first);
        this.titleBar.popupElevation = 0.0F;
        // Only locked mode gets a back button, the same rule as in the album menu.
        if (this.isLocked) {
            cfg.setBackButton(R.drawable.th_ic_vector_arrow_back, new ToolbarClickListener(this, 2));
        }

        cfg.apply();
    }

    /**
     * Returns null before the pager exists, or when the page for the current position has not been
     * created yet.
     */
    public final Fragment getCurrentFragment() {
        if (this.viewPager == null) {
            return null;
        } else {
            return this.viewPager.getCurrentItem() == 0 ? this.findTaskListFragment() : this.findAlbumListFragment();
        }
    }
}
