/*
 * Drives the full-screen player's control UI: it finds the title bar, bottom bar, action bar,
 * cover, lock, loading and ad views under the video root, and connects their gestures and buttons
 * to the playbackListener and to the VideoPlayerController held by playManager. Both of those are
 * public fields that are set after construction and null-checked at each use. Player events come
 * in through setPlayState, setCurrentPosition, setDuration, setVideoIndex and syncWithPlayer. They
 * are fanned out through forEachBottomBar to the local bar and to an optional remote overlay bar,
 * and also to the cover, the bookmark sheet and the A-B loop panel. Shared state such as
 * controlsVisible, locked, the loop points, position and duration lives in fields that these paths
 * read and write. A 3000 ms handler post hides the controls automatically. Bottom sheets and the
 * cast dialog are opened from here, and background play is switched on here, which starts a
 * service and broadcasts notification updates.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.u9_2;
import com.ironsource.kj_2;
import com.ironsource.wj_2;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.welvelix.thvideoplayer.model.TvData;
import com.welvelix.thvideoplayer.ui.view.AbLoopSeekBar;
import com.welvelix.thvideoplayer.ui.view.AbLoopView;
import com.welvelix.thvideoplayer.ui.view.BookmarkSeekBarListener;
import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import com.welvelix.thvideoplayer.ui.view.LockView;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;
import com.welvelix.thvideoplayer.ui.view.RippleButtonView;
import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.welvelix.thvideoplayer.ui.view.VideoCoverView;

import actions.DeferredMenuAction;
import app.adapter.SubtitleMenuAdapter;
import app.ads4.AdType;
import app.ads3.AdsManager;
import app.tracking.EventTracker;
import anim.HideAnimationListener;
import bookmark.BookmarkRepository;
import bookmarkui.AddBookmarkClickListener;
import bookmarkui.BookmarkFlagClickListener;
import callbacks.HostCallbacks;
import clicks.PlayPauseClickListener;
import common.Logger2;
import common.AppContextHolder;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import settings.PlaybackSettingsManager;
import host.VideoPlayerHost;
import app.player.ui.SubtitleSyncDialog;
import app.player.ui.VideoPlayerInfoProvider;
import layout.ActionBarLayoutRunnable;
import layout.BottomBarLayoutRunnable;
import listeners.MoreMenuDismissListener;
import menu.DeferredMenuTask;
import menu.MenuRefreshRunnable;
import pdownloader.social.media.saver.video.downloader.R;
import model.ActionParams;
import playback.CastState;
import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;
import model.PlayerAction;
import app.player.ActivityVideoPlayManager.PlaybackListener;
import analytics.AnalyticsLogger;
import runnables.PausedAdRunnable;
import runnables.TitleBarLayoutRunnable;
import screen.CastHolder;
import app.ui2.DetectCastDialogFragment;
import app.ui2.VideoViewFragment;
import sheet.BookmarkMaskClickListener;
import app.player.ui2.EqualizerSheetView;
import sheet.LoopFlagClickListener;
import sheet.MoreMenuSheet;
import app.player.ui2.PlaySpeedPopupView;
import app.player.ui2.VideoPlayer;
import app.player.ui2.RemotePlaybackPanel;
import app.player.ui2.SleepTimerSheet;
import sheet.SubtitleMaskClickListener;
import app.player.ui2.SubtitleSheetView;
import ui.subtitle.SubtitleSheetViewManager;
import app.cursor.DataCursor;
import subtitle2.SubtitleController;
import app.util.AndroidUtil;
import util.ObjectCache;
import app.util.DensityUtils;
import system.WindowInsetsPaddingListener;
import tasks.CastToBrowserListener;
import tasks.DetectCastCancelledListener;
import app.callbacks.ProgressAdapter;
import tasks.ReDetectTriggeredListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

/**
 * 全屏播放控制器 - 管理标题栏、底部控制栏、操作栏、封面、锁屏按钮等控制 UI
 */
public final class FullScreenVideoController implements PlayerUiController {

    public static final Logger2 logger = new Logger2("FullScreenVideoWidgetController");

    // Callback for playback control
    public PlaybackListener playbackListener;
    /**
     * Supplies the VideoPlayerController through getPlaybackController. Every use null-checks it,
     * and while it is null enableBackgroundAudio only logs an error and does nothing else.
     */
    public ActivityVideoPlayManager playManager;
    // 手势变速前保存的播放速度
    public PlaySpeedInfo savedSpeed;
    /**
     * When true, startPendingToHideControls schedules nothing, so shown controls stay up until
     * something hides them explicitly.
     */
    public boolean hideLocked;
    public AbLoopView abLoopView;
    public TvData tvData;
    public BookmarkSheetView bookmarkSheet;  // Bookmark bottom sheet
    public SleepTimerSheet sleepTimerSheet;  // Sleep timer bottom sheet
    public EqualizerSheetView settingsSheet;
    public MoreMenuSheet moreMenuSheet;
    public ProgressAdapter progressAdapter;
    public PlaylistPopupView playlistView;
    public PlaySpeedPopupView optionsSheet;
    public SubtitleSyncDialog subtitleSheetHolder;
    public RemotePlaybackPanel remoteViews;
    public CastHolder castHolder;
    /**
     * Mirrors the last state given to setPlayState. It stays null until the first call, so checks
     * such as playState == PlayState.Playing are false before then and the auto-hide timer never
     * starts.
     */
    public PlayState playState;

    // Player mode tracking
    public SourceType playerMode = SourceType.Local;
    public boolean inRemoteMode;
    /** The video is scaled to fill the screen (fit-to-screen on). */
    public boolean scaled;
    /** The zoomed video keeps its own pivot. */
    public boolean pivotSet;
    /** Nothing to play (an empty list). */
    public boolean emptyState;
    /** The action bar is shown in this layout. */
    public boolean actionBarEnabled = true;

    // State
    public final Handler handler = new Handler();
    /**
     * Starts true. hideControls clears it and showControls sets it. showControls returns early
     * when it is already true, and hideControls loads the fade animation only while it is true, so
     * a second hide in a row is never animated.
     */
    public boolean controlsVisible = true;
    /**
     * Source of the speed label on every bar. syncWithPlayer reloads it from
     * PlaybackSettingsManager, and the cover's speed gesture copies it into savedSpeed before
     * changing speed.
     */
    public PlaySpeedInfo playbackSpeed = PlaySpeedInfo.SPEED_1X;
    public RepeatMode repeatMode = RepeatMode.RepeatList;
    public boolean isFavorite = false;

    /**
     * A loop counts as set only when both points are zero or more; -1 means unset.
     * setCurrentPosition also needs A to be below B before it jumps back.
     */
    public long abLoopPointA = -1L;  // AB Loop point A time
    public long abLoopPointB = -1L;  // AB Loop point B time

    // Video info
    public long currentPosition = 0L;
    /**
     * Last known duration, in the same unit as positions. refreshTimerAfterSeek_ asks the player
     * instead while this is zero or less.
     */
    public long duration = 0L;
    /**
     * setCurrentPosition resets it to 0 on every update that is not a seek.
     */
    public long pendingSeekPosition = 0L;
    public long subtitleOffset = -1L;

    public boolean locked = false;  // Default unlocked - users see controls by default
    public boolean flagX = false;
    public boolean coverViewEdgeTouching = false;
    /**
     * When true, showControls leaves the cover's top controls hidden.
     */
    public boolean coverHidden = false;
    /**
     * While true, showControls returns at once, so no tap can bring the bars up over the bookmark
     * sheet. showBookmarkSheet sets it once the sheet is shown.
     */
    public boolean bookmarkSheetShown = false;  // Track if bookmark sheet is currently shown

    // Bookmark management
    public ArrayList bookmarks = new ArrayList<>();
    public boolean hasBookmarks = false;
    public boolean hideControls = false;
    public boolean playlistShown = false;

    /**
     * Built in the constructor as an anonymous PlaybackSeekCallback. It serves the local bottom
     * bar as both seek callback and action listener.
     */
    public final VideoBottomBarView.PlaybackSeekCallback bottomBarListener;
    /**
     * Posted 3000 ms ahead on handler by startPendingToHideControls and removed by
     * cancelPendingHideControls. Both use this one instance, so removeCallbacks matches what was
     * posted.
     */
    public final kj_2 hideControlsRunnable;

    public final Context context;
    public final VideoViewFragment fragment;
    public final TitleBar titleBar;
    /**
     * Copied once from the title bar's config at construction. Later changes to that config do not
     * reach this field.
     */
    public final int topInset;
    public final VideoBottomBarView bottomBar;
    public final VideoActionBarView actionBar;
    public final VideoCoverView coverView;
    public final ProgressBar loadingBar;
    public final View lockView;
    public final View bottomBarMask;
    public final View titleBarMask;  // 标题栏遮罩层
    public final FrameLayout albumCoverLayout;
    public final RelativeLayout videoViewLayout;
    public final ImageView albumCover;
    public final View adMask;
    public final ViewGroup adContainer;
    public final ImageView adCloseButton;
    public final FrameLayout remotePlaybackLayout;
    public final RelativeLayout controllerContainer;
    public final SubtitleTextView subtitleView;
    /**
     * Built in the constructor from the fragment's context. loadBookmarks treats null as having no
     * bookmarks.
     */
    public BookmarkRepository bookmarkRepository;
    public final TitleBar.MenuItem castButton;
    public final View playlistButton;
    public final TitleBar.MenuItem moreButton;

    /**
     * 构造函数
     *
     * @param fragment      VideoViewFragment，作为 Fragment 依赖
     * @param videoRootView 视频区域容器 View
     * @param titleBar      全屏模式的标题栏 TitleBar
     */
    public FullScreenVideoController(VideoViewFragment fragment, View videoRootView, TitleBar titleBar) {
        // The constructor needs an inflated hierarchy to find views, but playbackListener and
        // playManager are not set here. Every callback built below therefore null-checks them when
        // it fires, not when it is created.
        View rootView = videoRootView;
        // Handles the cover's gestures. A speed gesture reports a non-zero speed while active and
        // 0 when it ends. For example, at 1X a 2.0 gesture saves 1X and selects 2.0; the later 0
        // restores 1X and clears savedSpeed. If nothing was saved, the current playbackSpeed is
        // selected again.
        VideoCoverView.ActionListener coverListener = new VideoCoverView.ActionListener() {
            public final void onSpeedGesture(float speed) {
                FullScreenVideoController controller = FullScreenVideoController.this;
                // Controls are hidden with animation even when no listener is attached, so any
                // gesture clears the screen.
                controller.hideControls(true);
                PlaybackListener listener = controller.playbackListener;
                if (listener == null) {
                    return;
                }
                if (speed == 0.0F) {
                    // 手势结束，恢复之前的速度
                    PlaySpeedInfo saved = controller.savedSpeed;
                    PlaySpeedInfo restored = saved == null ? controller.playbackSpeed : saved;
                    controller.savedSpeed = null;
                    listener.onPlaySpeedSelected(restored, false);
                    return;
                }
                // Saved before the new speed is selected, so that the end of the gesture can
                // restore it.
                controller.savedSpeed = controller.playbackSpeed;
                listener.onPlaySpeedSelected(PlaySpeedInfo.fromValue(speed), false);
            }

            public final void onSeek(long position) {
                // The dragged position goes to every bottom bar first, then to the listener as an
                // in-progress tune. No start or stop event is sent from this path.
                PositionSetter consumer = new PositionSetter(position);
                FullScreenVideoController controller = FullScreenVideoController.this;
                controller.forEachBottomBar(consumer);
                PlaybackListener listener = controller.playbackListener;
                if (listener != null) {
                    listener.onProgressTuning(position);
                }
            }
        };
        // Start and stop mirror each other. Start cancels auto-hide and marks the bars and action
        // bar as muted by dragging. Stop restarts auto-hide, hides the seek preview, clears those
        // marks and refreshes the sleep timer for the new position.
        bottomBarListener = new PlaybackSeekCallback(this) {
            /**
             * 开始拖动进度条时的回调
             */
            public final void onSeekStart(int progress) {
                FullScreenVideoController controller = FullScreenVideoController.this;
                // Cancelled first so the controls cannot fade out while the user is dragging.
                controller.cancelPendingHideControls();
                PlaybackListener listener = controller.playbackListener;
                if (listener != null) {
                    listener.onProgressTuneStart(progress);
                }
                controller.forEachBottomBar(new MutedDraggingConsumer());
                controller.actionBar.setIsMutedByDragging(true);
            }

            /**
             * 停止拖动进度条时的回调
             */
            public final void onSeekStop(int progress) {
                FullScreenVideoController controller = FullScreenVideoController.this;
                // 重新启动自动隐藏计时器
                controller.startPendingToHideControls();
                // The cover's seek preview is removed before the listener receives the final
                // position.
                controller.coverView.hideSeekPreview();
                PlaybackListener listener = controller.playbackListener;
                if (listener != null) {
                    listener.onProgressTuneStop(progress);
                }
                controller.forEachBottomBar(new MuteResetConsumer());
                controller.actionBar.setIsMutedByDragging(false);
                // 在 seek 后重新计时定时关闭
                FullScreenVideoController.refreshTimerAfterSeek_(controller, progress);
            }
        };
        hideControlsRunnable = new kj_2(this, 1);
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.titleBar = titleBar;
        topInset = titleBar.config.topInset;

        // Find views from videoRoot
        bottomBar = videoRootView.findViewById(R.id.view_video_bottom_bar);
        // Lookup rules: actionBar, subtitleView and the fullscreen container may be missing and
        // are null-checked. bottomBar, coverView, loadingBar, lockView and the ad views are used
        // later without checks, so the layout must contain them.
        actionBar = videoRootView.findViewById(R.id.view_video_action_button);
        coverView = videoRootView.findViewById(R.id.view_video_cover);
        loadingBar = videoRootView.findViewById(R.id.pb_loading);
        lockView = videoRootView.findViewById(R.id.lock_view);
        bottomBarMask = videoRootView.findViewById(R.id.view_bottom_bar_mask);
        titleBarMask = videoRootView.findViewById(R.id.view_title_bar_mask);
        albumCoverLayout = videoRootView.findViewById(R.id.fl_album_cover);
        videoViewLayout = videoRootView.findViewById(R.id.rl_video_view);
        albumCover = videoRootView.findViewById(R.id.iv_album_cover);
        adMask = videoRootView.findViewById(R.id.ad_mask);
        adContainer = videoRootView.findViewById(R.id.fl_ad_container);
        adCloseButton = videoRootView.findViewById(R.id.iv_ad_close);
        remotePlaybackLayout = videoRootView.findViewById(R.id.fl_remote_playback);
        controllerContainer = videoRootView.findViewById(R.id.rl_controller_container);

        subtitleView = videoRootView.findViewById(R.id.subtitle_view);
        // The subtitle view is optional. When present it is given all three bars before the layout
        // runnables are posted, so those references are in place when the runnables run.
        if (subtitleView != null) {
            // 设置 subtitleView 监听的 View 引用
            subtitleView.bottomBarView = bottomBar;
            subtitleView.titleBar = titleBar;
            subtitleView.actionBarView = actionBar;

            // 使用 post 延迟字幕位置更新，确保视图布局已完成
            titleBar.post(new TitleBarLayoutRunnable(subtitleView, 3));
            // Each bar reference is read back from the subtitle view, so a post is skipped when
            // that bar is absent.
            View bottomBarView = subtitleView.bottomBarView;
            if (bottomBarView != null) {
                bottomBarView.post(new BottomBarLayoutRunnable(subtitleView, 4));
            }
            View actionBarView = subtitleView.actionBarView;
            if (actionBarView != null) {
                actionBarView.post(new ActionBarLayoutRunnable(subtitleView, 4));
            }
            subtitleView.setOnUIHideRequestListener(new UiHideRequestListener(this));
        }
        // The same callback instance receives seek events and action events from the local bottom
        // bar.
        bottomBar.setActionListener(bottomBarListener);
        // The video info is still null here because playbackListener is unset. updateActionBar and
        // syncWithPlayer set the items again later.
        bottomBar.setActionItems(PlayerUtils.getActionItems(context, getCurrentVideoInfo()));

        // One PlayerControlCallback instance handles both the bottom bar's action buttons and the
        // action bar, so both routes reach the same handler.
        PlayerControlCallback actionButtonListener = new PlayerControlCallback(this);
        bottomBar.setActionButtonListener(actionButtonListener);
        if (actionBar != null) {
            actionBar.setActionListener(actionButtonListener);
            actionBar.setOnScrollListener(new ActionBarListener(this));
        }

        bookmarkRepository = new BookmarkRepository(context);

        coverView.setActionListener(coverListener);
        // This listener field is separate from the ActionListener set just above; the cover gets
        // both.
        coverView.listener = new PlayerUiController.ControlPanelHolder(this);

        // Three buttons are added: cast and playlist at index 0, more at index 2. The right-side
        // count is then set to 3 and the bar refreshed so the new buttons are laid out.
        castButton = new TitleBar.MenuItem(
                new TitleBar.Icon(R.drawable.ic_vector_action_cast),
                new TitleBar.Label("DLNA"),
                new CastButtonClickListener(this));
        titleBar.addButton(castButton, 0);

        // The playlist button uses a custom inflated view so that setVideoIndex can write the
        // current/total text into its tv_playlist child.
        playlistButton = View.inflate(context, R.layout.title_button_view_playlist, null);
        TitleBar.MenuItem playlistHolder = new TitleBar.MenuItem();
        String string = context.getString(R.string.playlist);
        playlistHolder.name = new TitleBar.Label(string);
        playlistHolder.customView = playlistButton;
        playlistHolder.clickListener = new TitleBarClickHandler(this);
        titleBar.addButton(playlistHolder, 0);

        moreButton = new TitleBar.MenuItem(
                new TitleBar.Icon(R.drawable.th_ic_vector_more),
                new TitleBar.Label(R.string.more),
                new LandingActivityCallback(this));
        titleBar.addButton(moreButton, 2);

        titleBar.setRightButtonCount(3);
        titleBar.refresh();

        ((LockView) lockView).setLockViewCallback(new FetchCompleteListener(this));

        // Results posted under the "cast_error" key on the child fragment manager are delivered to
        // this controller while the fragment is started.
        fragment.getChildFragmentManager().setFragmentResultListener("cast_error", fragment, new app.ui.tasks.MultiCallback(this));

        // 处理状态栏/导航栏的 WindowInsets
        View topViewContainer = coverView.getTopViewContainer();
        ViewCompat.setOnApplyWindowInsetsListener(topViewContainer, new WindowInsetsPaddingListener(129, 2));

        // Falls back to the root view when the layout has no rl_playback_fullscreen container, so
        // the inset listener and the posted task always have a target.
        View fullscreenView = videoRootView.findViewById(R.id.rl_playback_fullscreen);
        if (fullscreenView == null) {
            fullscreenView = rootView;  // Fallback
        }
        ViewCompat.setOnApplyWindowInsetsListener(fullscreenView, new WindowInsetsListener(this));
        fullscreenView.post(new wj_2(fullscreenView, 2));
    }

    /**
     * seek 后刷新定时关闭计时器的触发时间
     * <p>
     * 计算剩余时间 = video duration - new position，保证 sleep timer 与视频结束同步触发。
     */
    public static void refreshTimerAfterSeek_(FullScreenVideoController controller, long newPosition) {
        // Acts only when a controller exists, its sleepTimerMinutes is 0 and the position is not
        // negative. Example: duration 600000 and a seek to 450000 leave 150000 remaining, so the
        // end time becomes now plus 150000. A seek to 600000 or beyond leaves 0 or less and sets
        // the end time to now.
        VideoPlayerController playerController = controller.getPlaybackController();
        // 仅在“播放完当前视频”类型的定时关闭下刷新
        if (playerController != null && playerController.sleepTimerMinutes == 0 && newPosition >= 0L) {
            // Uses the controller's stored duration and asks the player only when that is zero or
            // less, for example before the first setDuration call.
            long duration = controller.duration;
            if (duration <= 0L) {
                PlayerController player = playerController.getPlayer();
                if (player != null) {
                    duration = player.getDuration();
                }
            }
            Logger2 log = FullScreenVideoController.logger;
            if (duration > 0L) {
                long remainingTime = duration - newPosition;
                if (remainingTime > 0L) {
                    playerController.setSleepTimerEndTime(System.currentTimeMillis() + remainingTime);
                    log.info("refreshTimerAfterSeek: Updated timer trigger time, "
                            + "newPosition=" + newPosition
                            + ", duration=" + duration
                            + ", remainingTime=" + remainingTime);
                    return;
                }
                playerController.setSleepTimerEndTime(System.currentTimeMillis());
                log.info("refreshTimerAfterSeek: Video already finished, triggering timer immediately");
                return;
            }
            // With no positive duration the end time is left unchanged; only a warning is logged.
            log.warn("refreshTimerAfterSeek: Cannot refresh timer, video duration not available yet", null);
        }
    }

    /**
     * Static helper that takes the controller explicitly. It opens nothing when the activity is
     * gone or the sheet manager already holds a sheet, so repeated taps cannot stack sheets.
     */
    public static void showSubtitleSheet(FullScreenVideoController controller) {
        FragmentActivity activity = controller.fragment.getActivity();
        if (activity == null) {
            logger.error("Cannot show subtitle bottom sheet: fragment activity is null", null);
            return;
        }
        SubtitleSheetViewManager sheetManager = SubtitleSheetViewManager.getInstance(activity);
        if (sheetManager.getCurrentSheet() == null) {
            SubtitleSheetView sheet = new SubtitleSheetView(activity);
            sheet.cancelable = true;
            // panelView and overlayView are both the ll_subtitle_content view inside the inflated
            // layout; rootView is the inflated root itself.
            sheet.panelView = sheet.overlayView = (sheet.rootView = LayoutInflater.from(activity)
                    .inflate(R.layout.th_view_subtitle_setting_sheet, sheet))
                    .findViewById(R.id.ll_subtitle_content);
            sheet.rootView.findViewById(R.id.subtitle_mask).setOnClickListener(new SubtitleMaskClickListener(sheet));
            sheet.bottomPanel = sheet.rootView.findViewById(R.id.drag_handle);
            sheet.titleView = sheet.rootView.findViewById(R.id.tv_title);
            sheet.subtitleNameView = sheet.rootView.findViewById(R.id.tv_file_name);
            RecyclerView view = sheet.rootView.findViewById(R.id.rv_subtitle_menu);
            view.setLayoutManager(new LinearLayoutManager(activity));
            view.setAdapter(sheet.adapter = new SubtitleMenuAdapter());
            sheet.adapter.listener = new io.bidmachine.k_2(sheet);
            sheet.activity = activity;
            PlaybackListener listener = controller.playbackListener;
            if (listener != null) {
                // The subtitle controller from the listener's manager is handed over only when one
                // exists. The sheet is still shown without it.
                SubtitleController subtitleController = listener.manager.subtitleController;
                if (subtitleController != null) {
                    sheet.setSubtitleController(subtitleController);
                }
            }
            // The bars are hidden without animation before the sheet appears.
            controller.hideControls(false);
            sheet.setSubtitleSheetCallback(new PlayerCallbackAdapter2(controller));
            sheetManager.showSheet(sheet);

            // 同步当前字幕状态
            PlaybackListener currentListener = controller.playbackListener;
            // Settings are loaded after showSheet, so the callback updates a sheet that is already
            // on screen.
            if (currentListener != null) {
                SubtitleController subtitleController = currentListener.manager.subtitleController;
                if (subtitleController != null) {
                    subtitleController.loadSettings(new SubtitleCallback(controller));
                }
            }
        }
    }

    /**
     * Static helper. It returns when there is no context or when bookmarkSheet is already set.
     * Otherwise it builds and wires the sheet, then fills it with the controller's bookmarks, play
     * state, position, duration and loop points before showing it.
     */
    public static void showBookmarkSheet(FullScreenVideoController controller) {
        Fragment fragment = controller.fragment;
        if (fragment.getContext() == null || controller.bookmarkSheet != null) {
            return;
        }
        EventTracker.getInstance().sendEvent("click_bookmark", null);
        Context context;
        BookmarkSheetView sheet = new BookmarkSheetView(context = fragment.getContext());
        // These defaults (0 for position and duration, -1 for unset loop points) hold only until
        // the controller's values are copied in below.
        sheet.currentPosition = 0L;
        sheet.totalDuration = 0L;
        sheet.loopStart = -1L;
        sheet.loopEnd = -1L;
        sheet.panelView = (sheet.rootView = LayoutInflater.from(context)
                .inflate(R.layout.th_view_bookmark_sheet, sheet))
                .findViewById(R.id.ll_bookmark_content);
        sheet.rootView.findViewById(R.id.bookmark_mask).setOnClickListener(new BookmarkMaskClickListener(sheet));
        sheet.headerView = sheet.rootView.findViewById(R.id.drag_handle);
        View clearAllButton = sheet.rootView.findViewById(R.id.btn_clear_all);
        sheet.bookmarkList = sheet.rootView.findViewById(R.id.rv_bookmarks);
        sheet.bookmarkSeekBar = sheet.rootView.findViewById(R.id.seekbar_bookmark);
        sheet.abLoopSeekBar = sheet.rootView.findViewById(R.id.fw_progress);
        sheet.playPauseButton = sheet.rootView.findViewById(R.id.btn_play_pause);
        View addBookmarkButton = sheet.rootView.findViewById(R.id.btn_add_bookmark);
        sheet.currentTimeView = sheet.rootView.findViewById(R.id.tv_current_time);
        sheet.totalTimeView = sheet.rootView.findViewById(R.id.tv_total_time);
        sheet.bookmarkList.setLayoutManager(new LinearLayoutManager(context));
        // BookmarkAdapter is an inner class, so it is created through the sheet instance.
        BookmarkSheetView.BookmarkAdapter adapter = sheet.bookmarkAdapter = sheet.new BookmarkAdapter();
        sheet.bookmarkList.setAdapter(adapter);

        clearAllButton.setOnClickListener(new app.ui.MultiActionClickListener(sheet, 2));
        sheet.playPauseButton.setOnClickListener(new PlayPauseClickListener(sheet, 2));
        addBookmarkButton.setOnClickListener(new AddBookmarkClickListener(sheet, 1));
        sheet.bookmarkSeekBar.setOnSeekBarChangeListener(new BookmarkSeekBarListener(sheet));
        sheet.bookmarkSeekBar.setOnBookmarkFlagClickListener(new BookmarkFlagClickListener(sheet));
        // The A-B loop seek bar is optional in the layout. When present, it gets the same seek
        // listener type as the bookmark seek bar but its own flag listener.
        AbLoopSeekBar loopSeekBar = sheet.abLoopSeekBar;
        if (loopSeekBar != null) {
            loopSeekBar.setOnSeekBarChangeListener(new BookmarkSeekBarListener(sheet));
            sheet.abLoopSeekBar.setOnBookmarkFlagClickListener(new LoopFlagClickListener(sheet));
        }
        // The seek bars are refreshed once here with the default -1 loop points, and again after
        // the real points are set.
        sheet.refreshSeekBars();
        sheet.context = context;
        controller.bookmarkSheet = sheet;
        sheet.setBookmarkSheetCallback(new ProgressCallbackAdapter(controller));
        // loadBookmarks runs before setBookmarks so the sheet receives a list freshly read for the
        // current path.
        controller.loadBookmarks();

        controller.bookmarkSheet.setBookmarks(controller.bookmarks);
        // Playing is true only for PlayState.Playing; a null playState counts as not playing.
        controller.bookmarkSheet.setPlaying(controller.playState == PlayState.Playing);
        controller.bookmarkSheet.setCurrentPosition(controller.currentPosition);
        controller.bookmarkSheet.setTotalDuration(controller.duration);

        BookmarkSheetView currentSheet = controller.bookmarkSheet;
        long pointA = controller.abLoopPointA;
        long pointB = controller.abLoopPointB;
        currentSheet.loopStart = pointA;
        currentSheet.loopEnd = pointB;
        currentSheet.refreshSeekBars();
        currentSheet.updateSeekBarVisibility();

        // Bars are hidden after the sheet is filled and before it is shown. bookmarkSheetShown is
        // set last, so showControls is blocked only once the sheet is up.
        controller.hideControls(false);
        SubtitleSheetViewManager.getInstance(context).showSheet(controller.bookmarkSheet);
        controller.bookmarkSheetShown = true;
    }

    /**
     * Only ever switches background play on. If the controller already has it enabled, the click
     * is logged and ignored, and no event is sent.
     */
    public static void toggleBackgroundAudio(FullScreenVideoController controller) {
        VideoPlayerController playerController = controller.getPlaybackController();
        if (playerController != null && playerController.backgroundPlayEnabled) {
            logger.info("toggleBackgroundAudio: Background play already enabled, ignoring click");
            return;
        }
        EventTracker.getInstance().sendEvent("open_play_background", null);
        controller.enableBackgroundAudio();
    }

    /**
     * Opens the more menu at most once: it returns when the activity is gone or a sheet is already
     * held in moreMenuSheet. Bars are hidden first except in remote mode, and for the FULL type
     * the manager's auto-hide is switched off.
     */
    public final void showMoreMenu(MoreMenuSheet.MenuType menuType) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || moreMenuSheet != null) {
            return;
        }

        EventTracker.getInstance().sendEvent("click_more_menus", null);

        // 远程播放时不隐藏控制栏
        if (playerMode != SourceType.Remote) {
            hideControls(false);
        }

        ActivityVideoPlayManager manager = playManager;
        MoreMenuSheet.MenuType fullType = MoreMenuSheet.MenuType.FULL;
        if (manager != null && menuType == fullType) {
            manager.setAutoHideEnabled(false);
        }

        MoreMenuSheet.MenuType remoteFileOnlyType = MoreMenuSheet.MenuType.REMOTE_FILE_ONLY;
        MoreMenuSheet sheet;
        // Only REMOTE_FILE_ONLY keeps its own type, and any other requested type builds a FULL
        // sheet. The auto-hide switch above, however, fires only when FULL itself was requested.
        if (menuType == remoteFileOnlyType) {
            sheet = new MoreMenuSheet(activity, remoteFileOnlyType);
        } else {
            sheet = new MoreMenuSheet(activity, fullType);
        }
        // A one-element array lets the anonymous callback write the flag, because captured locals
        // must be effectively final.
        final boolean[] handledByActivity = {false};

        MoreMenuSheet menuSheet = sheet;
        sheet.setMoreMenuCallback(new PlayerUiController.PlaybackCallback(FullScreenVideoController.this) {
            @Override
            public final void onMenuItemClick(PlayerAction menuItem, ActionParams videoInfo) {
                FullScreenVideoController controller = FullScreenVideoController.this;
                VideoActionBarView bar = controller.actionBar;
                // A null item does nothing, and no refresh is posted for it.
                if (menuItem != null) {
                    int itemId = menuItem.id;
                    FragmentActivity menuActivity = activity;
                    // Negative ids are outside the built-in switch. FAVORITE is handled here; any
                    // other goes to the activity when it implements app.player.PlaybackListener.
                    if (itemId < 0) {
                        if (menuItem != PlayerAction.FAVORITE) {
                            // 自定义菜单项交给 Activity 处理
                            handledByActivity[0] = true;
                            if (menuActivity instanceof app.player.PlaybackListener) {
                                ((app.player.PlaybackListener) menuActivity).onPlaybackStateChanged(menuItem, videoInfo);
                            }
                            menuSheet.dismiss();
                            return;
                        }
                        // The new favorite value is the inverse of the controller's isFavorite.
                        // The handler receives it along with a FavoriteUpdateRunnable that carries
                        // the same value. The call and the analytics event happen only when both a
                        // handler and video info exist, and the sheet is dismissed in every case.
                        HostCallbacks.FavoriteHandler favoriteHandler = VideoPlayerHost.instance.favoriteHandler;
                        if (favoriteHandler != null && videoInfo != null) {
                            boolean favorite = !controller.isFavorite;
                            favoriteHandler.setFavorite(videoInfo, favorite,
                                    new FavoriteUpdateRunnable(this, favorite, menuSheet, favoriteHandler, videoInfo));
                            AnalyticsLogger.trackWithParam("source", "preview_menu", EventTracker.getInstance(),
                                    "add_video_to_favorites");
                        }
                        menuSheet.dismiss();
                        return;
                    }
                    // Without a playbackListener nothing is handled, and the sheet is not even
                    // dismissed.
                    if (controller.playbackListener != null) {
                        // Cases go by PlayerAction ordinal, the same numbering
                        // isMenuItemHighlighted uses below; reordering that enum changes both.
                        switch (menuItem.ordinal()) {
                            // Ordinals 1, 2 and 5 click the matching action bar button instead of
                            // repeating its logic, so that button's handler stays the single path.
                            // Each one skips quietly when the bar or the button is absent, and
                            // dismisses the sheet either way.
                            case 0:
                                controller.playbackListener.handleMenuAction();
                                menuSheet.dismiss();
                                break;
                            case 1:
                                if (bar != null) {
                                    View bookmarkButton = bar.bookmarkButton;
                                    if (bookmarkButton != null) {
                                        bookmarkButton.performClick();
                                    }
                                }
                                menuSheet.dismiss();
                                break;
                            case 2:
                                if (bar != null) {
                                    View speedButton = bar.speedButton;
                                    if (speedButton != null) {
                                        speedButton.performClick();
                                    }
                                }
                                menuSheet.dismiss();
                                break;
                            // Mute toggles on the music stream's current volume: at 0 it unmutes,
                            // otherwise it mutes. The sheet is left open here, as it is for
                            // ordinal 6.
                            case 3: {
                                // 静音/取消静音
                                AudioManager audioManager = (AudioManager) menuActivity.getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                                    VideoPlayerController playerController = controller.playbackListener.manager.playbackController;
                                    if (playerController != null) {
                                        playerController.unmute();
                                    }
                                    break;
                                }
                                VideoPlayerController playerController = controller.playbackListener.manager.playbackController;
                                if (playerController != null) {
                                    playerController.mute();
                                }
                                break;
                            }
                            // Ordinals 4, 7 and 8 dismiss the sheet and then run their action 100
                            // ms later, posted on the sheet's own view.
                            case 4:
                                menuSheet.dismiss();
                                controller.hideControls(false);
                                menuSheet.postDelayed(new DeferredMenuAction(controller, 1), 100L);
                                break;
                            case 5:
                                if (bar != null) {
                                    View abRepeatButton = bar.abRepeatButton;
                                    if (abRepeatButton != null) {
                                        abRepeatButton.performClick();
                                    }
                                }
                                menuSheet.dismiss();
                                break;
                            case 6:
                                // Stops playback through the manager and leaves the sheet open.
                                controller.playbackListener.manager.stopPlayback();
                                break;
                            case 7:
                                menuSheet.dismiss();
                                menuSheet.postDelayed(new com.ironsource.sdk.controller.n0_2(1, controller, menuActivity), 100L);
                                break;
                            case 8:
                                menuSheet.dismiss();
                                menuSheet.postDelayed(new DeferredMenuTask(controller, 3), 100L);
                                break;
                            case 9: {
                                // 显示定时关闭设置的 bottom sheet
                                VideoPlayerController timerController = controller.getPlaybackController();
                                if (timerController != null) {
                                    controller.hideControls(false);
                                    (controller.sleepTimerSheet = new SleepTimerSheet(menuActivity))
                                            .setSleepTimerController(timerController);
                                    controller.sleepTimerSheet.setVideoPlayerInfoProvider(new VideoPlayerInfoProvider() {
                                        @Override
                                        public final long getCurrentPosition() {
                                            return FullScreenVideoController.this.currentPosition;
                                        }

                                        @Override
                                        public final long getDuration() {
                                            return FullScreenVideoController.this.duration;
                                        }
                                    });
                                    controller.sleepTimerSheet.setTimerSheetCallback(new ReleaseCallback(this, menuSheet));
                                    SubtitleSheetViewManager.getInstance(menuActivity).showSheet(controller.sleepTimerSheet);
                                }
                                menuSheet.dismiss();
                                break;
                            }
                            case 10:
                                // 开启后台播放
                                FullScreenVideoController.toggleBackgroundAudio(controller);
                                menuSheet.dismiss();
                                break;
                            default:
                                break;
                        }
                        // Posted after every non-negative item the switch handles, including those
                        // that dismissed the sheet.
                        menuSheet.post(new MenuRefreshRunnable(menuSheet, 2));
                    }
                }
            }

            // Built from the listener's playlist and index. With no listener, the playlist is null
            // and the index -1, and PlayerUtils.getVideoInfo receives those values as they are.
            public final ActionParams getVideoInfo() {
                FullScreenVideoController controller = FullScreenVideoController.this;
                PlaybackListener listener = controller.playbackListener;
                DataCursor dataSource = listener != null ? listener.getPlayList() : null;
                PlaybackListener currentListener = controller.playbackListener;
                return PlayerUtils.getVideoInfo(dataSource, currentListener != null ? currentListener.getCurrentIndex() : -1);
            }

            // Highlight rule per PlayerAction ordinal, with the same numbering as onMenuItemClick.
            // Ordinal 2 is highlighted for any speed whose label is not "1X", 3 when the music
            // stream volume is 0, 5 when both loop points are set, 7 from the equalizer_enabled
            // preference and 13 from isFavorite. Ordinals 0, 6, 11, 12 and a null item are never
            // highlighted.
            public final boolean isMenuItemHighlighted(PlayerAction menuItem) {
                FullScreenVideoController controller = FullScreenVideoController.this;
                VideoActionBarView bar = controller.actionBar;
                if (menuItem != null) {
                    VideoPlayerController playerController = controller.getPlaybackController();
                    FragmentActivity menuActivity = activity;
                    switch (menuItem.ordinal()) {
                        case 1:
                            return bar != null && bar.bookmarkHighlighted;
                        case 2:
                            return !"1X".equals(PlaybackSettingsManager.getPlaySpeed(menuActivity).label);
                        case 3: {
                            AudioManager audioManager = (AudioManager) menuActivity.getSystemService(Context.AUDIO_SERVICE);
                            return audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
                        }
                        case 4:
                            return bar != null && bar.playlistHighlighted;
                        case 5:
                            return controller.abLoopPointA >= 0L && controller.abLoopPointB >= 0L;
                        case 7: {
                            // The preference file is read on every check, so the highlight follows
                            // the stored value.
                            SharedPreferences config = menuActivity.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
                            return config != null && config.getBoolean("equalizer_enabled", false);
                        }
                        case 8:
                            return bar != null && bar.subtitleHighlighted;
                        case 9:
                            return bar != null && bar.timerHighlighted;
                        case 10:
                            return playerController != null && playerController.backgroundPlayEnabled;
                        case 13:
                            return controller.isFavorite;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
        // Stored once the callback is set. From then on the guard at the top of this method blocks
        // a second sheet.
        moreMenuSheet = sheet;
        sheet.setOnDismissListener(new MoreMenuDismissListener(this));
        sheet.show();
    }

    /**
     * Removes only this controller's hide runnable; other messages on handler are kept.
     */
    public final void cancelPendingHideControls() {
        handler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Without an action bar it does nothing, so the bottom bars' repeat mode is not refreshed in
     * that case either. Otherwise it resets the items for the current video, then updates the
     * speed label, the repeat mode, the mute highlight from the music volume and, only while that
     * button is visible, the favorite icon. The layout is refreshed last.
     */
    public final void updateActionBar() {
        VideoActionBarView bar = actionBar;
        if (bar == null) {
            return;
        }
        ActionParams actionParams = getCurrentVideoInfo();
        bar.setActionItems(PlayerUtils.getActionItems(context, actionParams));
        updatePlaySpeedLabel();
        RepeatMode mode = repeatMode;
        forEachBottomBar(new RepeatModeConsumer(mode));
        if (bar != null) {
            bar.setVideoPlayRepeatMode(mode);
        }
        RippleButtonView muteButton = bar.muteButton;
        if (muteButton != null) {
            muteButton.setHighlighted(((AudioManager) bar.context.getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
        }
        View favoriteButton = bar.favoriteButton;
        if (favoriteButton != null && favoriteButton.getVisibility() == View.VISIBLE) {
            bar.setFavIconState(isFavorite);
        }
        bar.refreshLayout();
    }

    /**
     * Remote mode leaves both layouts as they are. Otherwise an audio-only controller swaps the
     * video layout for the album cover; with no controller the video layout is shown.
     */
    public final void updateAlbumCoverVisibility() {
        if (playerMode == SourceType.Remote) {
            return;
        }

        VideoPlayerController playerController = getPlaybackController();
        View coverLayout = albumCoverLayout;
        View videoLayout = videoViewLayout;
        if (playerController != null && playerController.audioOnly) {
            videoLayout.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
            return;
        }
        coverLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新底部栏的播放模式、速度、循环模式、字幕与 AB 复读状态
     */
    public final void refreshBottomBars() {
        forEachBottomBar(new PlayModeConsumer(this));
        updatePlaySpeedLabel();
        forEachBottomBar(new PlaySpeedConsumer(this));
        forEachBottomBar(new RepeatModeSyncConsumer(this));

        // The video view is attached to the bars only when one exists. getVideoView goes through
        // progressAdapter, so this stays null until that adapter is set.
        View view = getVideoView();
        if (view != null) {
            forEachBottomBar(new BottomBarAttacher(view));
        }

        // 更新字幕按钮状态
        PlaybackListener listener = playbackListener;
        // Without a listener the subtitle highlight is left untouched. Without a subtitle
        // controller it is cleared; otherwise the settings callback decides.
        if (listener != null) {
            SubtitleController subtitleController = listener.manager.subtitleController;
            if (subtitleController == null) {
                setSubtitleHighlighted(false);
            } else {
                subtitleController.loadSettings(new SubtitleSettingsCallback(this));
            }
        }

        // Both points must be set for the highlight, since a single point is not a loop.
        setAbLoopHighlighted(abLoopPointA >= 0L && abLoopPointB >= 0L);

        forEachBottomBar(new BottomBarStateUpdater());
    }

    /**
     * Flips locked and shows the matching icon on the local lock view and, if present, on the
     * remote panel's lock view. castHolder must be set before this runs, because its target is
     * cast to VideoViewFragment without a check. cover.locked is flipped rather than copied, so it
     * equals locked only while both start equal and change together here.
     */
    public final void toggleLock() {
        locked = !locked;

        View lock = this.lockView;
        if (lock instanceof LockView) {
            ((LockView) lock).iconView.setImageResource(locked ? R.drawable.ic_movie_locked : R.drawable.ic_movie_unlocked);
        }

        RemotePlaybackPanel panel = remoteViews;
        if (panel != null) {
            PlayerOverlayController overlay = panel.viewHolder;
            if (overlay != null) {
                LockView remoteLock = overlay.lockView;
                if (remoteLock != null) {
                    remoteLock.iconView.setImageResource(locked ? R.drawable.ic_movie_locked : R.drawable.ic_movie_unlocked);
                }
            }
        }
        if (locked) {
            ((VideoViewFragment) castHolder.target).isViewLocked = true;
        } else {
            ((VideoViewFragment) castHolder.target).isViewLocked = false;
        }
        VideoCoverView cover = coverView;
        cover.locked = !cover.locked;
        // Hiding and then showing applies the new lock state to the bars: while locked,
        // showControls brings back only the lock view. This happens only when the cover has an
        // action listener.
        if (cover.actionListener != null) {
            hideControls(false);
            showControls();
        }
    }

    /**
     * 更新 AB 复读按钮的状态
     *
     * @param highlighted 是否高亮显示
     */
    public final void setAbLoopHighlighted(boolean highlighted) {
        VideoActionBarView bar = actionBar;
        if (bar != null) {
            bar.setAbLoopButtonHighlighted(highlighted);
        }
        // The bottom bars, including the remote one, are updated only when the local bottomBar
        // exists, because forEachBottomBar sits behind that check.
        if (bottomBar != null) {
            forEachBottomBar(new AbLoopHighlightConsumer(highlighted));
        }
    }

    /**
     * 根据横竖屏重新定位 AB 复读视图
     */
    public final void updateAbLoopViewLayout() {
        // Does nothing until showAbLoopView has found the view.
        View view = abLoopView;
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // 确保使用正确的布局参数类型
        RelativeLayout.LayoutParams params;
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) layoutParams;
        } else {
            // Fresh RelativeLayout params replace params of any other type, because the rules
            // below exist only on RelativeLayout.LayoutParams.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            abLoopView.setLayoutParams(params);
        }

        // 清除所有相关的对齐规则
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        // addRule keeps earlier rules, so without these removals a rotation would leave the
        // previous orientation's alignment in place next to the new one.
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.removeRule(RelativeLayout.ABOVE);

        // Orientation value 2 takes the landscape branch: aligned to the end, above the bottom
        // bar, with a 20 dp bottom margin and a 16 dp right margin. Any other value centres the
        // view above the action bar with a 12.5 dp bottom margin and no right margin.
        if (AndroidUtil.getOrientation(context) == 2) {
            // 横屏：右侧，底部栏上方
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ABOVE, R.id.view_video_bottom_bar);
            params.bottomMargin = DensityUtils.dpToPx(20.0F);
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.rightMargin = DensityUtils.dpToPx(16.0F);
        } else {
            // 竖屏：水平居中，操作栏上方
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ABOVE, R.id.view_video_action_button);
            params.bottomMargin = DensityUtils.dpToPx(12.5F);
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.rightMargin = 0;
        }

        // 重新应用参数
        abLoopView.setLayoutParams(params);
    }

    /**
     * 后台播放时，广播更新通知栏中的播放信息
     */
    public final void updateBackgroundAudioService() {
        // Sends nothing unless a listener exists and the controller has background play on. Each
        // value comes from the controller first and falls back to the playlist entry at the
        // listener's index. Title and path are replaced when null, so the broadcast never carries
        // a null string, and paused is true only for PlayState.Pause.
        Logger2 log = FullScreenVideoController.logger;
        if (playbackListener != null) {
            VideoPlayerController playerController = getPlaybackController();
            if (playerController != null && playerController.backgroundPlayEnabled) {
                int index = playbackListener.getCurrentIndex();
                String title = playerController.title;
                if (title == null && playbackListener.getPlayList() != null && index >= 0) {
                    title = playbackListener.getPlayList().getName(index);
                }
                DataCursor dataSource = playbackListener.getPlayList();
                String emptyPath = "";
                String info;
                if (dataSource == null || index < 0
                        || (info = PlayerUtils.getVideoInfo(playbackListener.getPlayList(), index).info) == null) {
                    info = "";
                }
                Uri uri = playerController.playableUri;
                if (uri == null && playbackListener.getPlayList() != null && index >= 0) {
                    uri = playbackListener.getPlayList().getUri(index);
                }
                String path;
                if (uri != null) {
                    if ("file".equals(uri.getScheme())) {
                        path = uri.getPath();
                    } else {
                        path = uri.toString();
                    }
                } else {
                    path = null;
                }
                Intent intent = new Intent("update_video_background_notification");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(context.getPackageName());
                intent.putExtra("key_name", title != null ? title : "");
                intent.putExtra("key_info", info);
                intent.putExtra("key_duration", duration);
                intent.putExtra("key_curr_position", currentPosition);
                PlayState state = this.playState;
                PlayState paused = PlayState.Pause;
                intent.putExtra("key_is_paused", state == paused);
                intent.putExtra("key_path", path != null ? path : emptyPath);
                // A failing send is logged and swallowed, so a progress update never throws out of
                // setCurrentPosition or setDuration.
                try {
                    context.sendBroadcast(intent);
                    log.info("updateBackgroundAudioService: Updated notification - title=" + title
                            + ", info=" + info + ", duration=" + duration + ", position=" + currentPosition
                            + ", paused=" + (this.playState == paused));
                } catch (Exception e) {
                    log.error("Failed to update background audio service", e);
                }
            }
        }
    }

    /**
     * 更新 Bookmark 按钮的状态
     */
    public final void updateBookmarkButton() {
        // hasBookmarks is set by loadBookmarks, so call that first to get a current value.
        VideoActionBarView bar = actionBar;
        if (bar != null) {
            bar.setBookmarkButtonHighlighted(hasBookmarks);
        }
    }

    /**
     * Only a detection dialog that is already open receives the state. Nothing is shown when the
     * dialog is absent or the fragment is not added.
     */
    public final void updateCastState(CastState castState) {
        Fragment fragment = this.fragment;
        if (fragment.isAdded() && fragment.getContext() != null) {
            DetectCastDialogFragment detectFragment = (DetectCastDialogFragment) fragment
                    .getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
            if (detectFragment != null) {
                detectFragment.updateCastState(castState);
            }
        }
    }

    /**
     * Updates the icons only; the isFavorite field is left as it is.
     */
    public final void setFavorite(boolean isFavorite) {
        forEachBottomBar(new FavIconStateConsumer(isFavorite));
        VideoActionBarView actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.setFavIconState(isFavorite);
        }
    }

    // 更新倍速显示
    public final void updatePlaySpeedLabel() {
        // Nothing changes while playbackSpeed is null. The action bar's speed button shows the
        // label in its first child when that child is a TextView.
        PlaySpeedInfo speed = playbackSpeed;
        if (speed != null) {
            String label = speed.label;
            forEachBottomBar(new SpeedTextConsumer(label));
            VideoActionBarView bar = actionBar;
            if (bar != null) {
                View childAt = bar.speedButton.getChildAt(0);
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setText(label);
                }
                bar.refreshSpeedButton();
            }
        }
    }

    /**
     * Cases follow PlayState ordinal: ordinal 0 and any above 4 only store the state. Ordinals 1
     * to 3 hide the ad and restart auto-hide while controls are visible. Ordinals 2 and 4 also set
     * the bookmark sheet's playing flag (true and false), refresh the notification in background
     * play and optionally show controls. Reordering PlayState changes all of this.
     */
    public final void setPlayState(PlayState playState, boolean showControlsAfter) {
        this.playState = playState;
        int ordinal = playState.ordinal();
        View loading = loadingBar;
        switch (ordinal) {
            // Ordinal 1 leaves the loading bar as it is.
            case 1:
                forEachBottomBar(new LoadingStateConsumer());
                hideAd();
                if (controlsVisible) {
                    startPendingToHideControls();
                }
                break;
            case 2: {
                loading.setVisibility(View.GONE);
                forEachBottomBar(new PlayingStateConsumer());
                if (showControlsAfter) {
                    showControls();
                }
                hideAd();
                if (controlsVisible) {
                    startPendingToHideControls();
                }
                BookmarkSheetView sheet = bookmarkSheet;
                if (sheet != null) {
                    sheet.setPlaying(true);
                }
                VideoPlayerController playerController = getPlaybackController();
                if (playerController != null && playerController.backgroundPlayEnabled) {
                    VideoPlayerController.updateNotification();
                }
                updateBackgroundAudioService();
                break;
            }
            case 3:
                // In remote mode, ordinal 3 shows the loading bar and leaves the bars' play state
                // alone.
                if (playerMode == SourceType.Remote) {
                    loading.setVisibility(View.VISIBLE);
                } else {
                    loading.setVisibility(View.GONE);
                    forEachBottomBar(new PlayingStateConsumer());
                }
                hideAd();
                if (controlsVisible) {
                    startPendingToHideControls();
                }
                break;
            case 4: {
                loading.setVisibility(View.GONE);
                forEachBottomBar(new PausedStateConsumer());
                if (locked) {
                    // 锁定状态下自动解锁，重新显示控制栏
                    toggleLock();
                }
                // Controls are shown after the automatic unlock, so they appear unlocked.
                if (showControlsAfter) {
                    showControls();
                }
                BookmarkSheetView sheet = bookmarkSheet;
                if (sheet != null) {
                    sheet.setPlaying(false);
                }
                VideoPlayerController playerController = getPlaybackController();
                if (playerController != null && playerController.backgroundPlayEnabled) {
                    VideoPlayerController.updateNotification();
                }
                // updateBackgroundAudioService checks background play itself, so it is called here
                // without a guard.
                updateBackgroundAudioService();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 更新字幕按钮状态
     */
    public final void setSubtitleHighlighted(boolean highlighted) {
        VideoActionBarView actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.setSubtitleButtonHighlighted(highlighted);
        }
        // As in setAbLoopHighlighted, the remote bar is reached only when the local bottomBar
        // exists.
        if (bottomBar != null) {
            forEachBottomBar(new SubtitleHighlightConsumer(highlighted));
        }
    }

    /**
     * 对远程播放面板和本地底部栏统一执行操作
     *
     * @param consumer 作用于 VideoBottomBarView 的操作
     */
    public final void forEachBottomBar(Consumer<VideoBottomBarView> consumer) {
        // The remote panel's bar is visited before the local one, and each absent bar is skipped.
        // The consumer therefore runs zero, one or two times and must suit both kinds of bar.
        RemotePlaybackPanel remoteViews = this.remoteViews;
        VideoBottomBarView barView = null;
        if (remoteViews != null) {
            PlayerOverlayController overlay = remoteViews.viewHolder;
            if (overlay != null) {
                barView = overlay.bottomBarView;
            }
        }
        if (barView != null) {
            consumer.accept(barView);
        }

        VideoBottomBarView bottomBar = this.bottomBar;
        if (bottomBar != null) {
            consumer.accept(bottomBar);
        }
    }

    /**
     * 清除 AB 复读状态
     */
    public final void clearAbLoop() {
        // Every holder of the loop points is reset to -1: these fields, the controller, both
        // highlights, the loop view, the bars' progress, the cover and the ObjectCache entries. A
        // holder left out would keep a stale loop. The loop view is hidden only if it was visible.
        Long clearedPoint = -1L;
        abLoopPointA = -1L;
        abLoopPointB = -1L;

        VideoPlayerController playerController = getPlaybackController();
        if (playerController != null) {
            playerController.clearAbLoop();
        }

        setAbLoopHighlighted(false);

        AbLoopView view = abLoopView;
        if (view != null) {
            view.pointA = -1L;
            view.pointB = -1L;
            view.refresh();
            view.clear();
            if (abLoopView.getVisibility() == View.VISIBLE) {
                hideAbLoopView();
            }
        }

        forEachBottomBar(new ResetProgressConsumer());

        VideoCoverView cover = coverView;
        if (cover != null) {
            cover.abLoopPointA = -1L;
            cover.abLoopPointB = -1L;
        }

        // A boxed -1 is stored under both keys; the keys are not removed.
        ObjectCache.getInstance().put(clearedPoint, "ab_loop_point_a");
        ObjectCache.getInstance().put(clearedPoint, "ab_loop_point_b");

        logger.info("AB loop cleared");
    }

    /**
     * 开启后台音频播放
     */
    public final void enableBackgroundAudio() {
        // Works in phases. For a local source it first sets the player's audio flag from the
        // current item. It then makes this controller the single background player in
        // PlayerHolder, sets its flag, starts the background service, and refreshes the
        // notification and the fragment's progress handler. It returns early with no manager, with
        // no controller, or when this controller is already the held background player.
        Logger2 log = FullScreenVideoController.logger;
        log.info("Enable background audio - delegating to Manager");

        ActivityVideoPlayManager manager = playManager;
        if (manager != null) {
            VideoPlayerController currentController = manager.playbackController;
            SourceType localType = SourceType.Local;
            // A missing controller counts as a local source, so the local block runs and skips its
            // controller steps.
            SourceType sourceType = currentController != null ? currentController.sourceType : localType;

            if (sourceType == localType) {
                PlaybackListener listener = playbackListener;
                int index;
                ActionParams videoInfo;
                boolean isAudio;
                // isAudio stays false when there is no listener, no playlist or no valid index,
                // and in that case no video info is passed to the manager.
                if (listener != null && listener.getPlayList() != null && (index = playbackListener.getCurrentIndex()) >= 0) {
                    videoInfo = PlayerUtils.getVideoInfo(playbackListener.getPlayList(), index);
                    isAudio = videoInfo.audio;
                } else {
                    videoInfo = null;
                    isAudio = false;
                }

                // 先设置 setIsAudio，再设置 setIsBackground(true)
                ActivityVideoPlayManager audioManager = playManager;
                VideoPlayerController audioController = audioManager.playbackController;
                if (audioController != null) {
                    if (audioController.sourceType == localType) {
                        LocalVideoPlayer localPlayer = audioController.localPlayer;
                        if (localPlayer != null) {
                            localPlayer.setIsAudio(isAudio);
                        }
                    }
                    audioManager.playbackController.setBackground(true);
                }
                log.info("enableBackgroundAudio: setIsAudio(" + isAudio + "), setIsBackground(true) called");

                if (videoInfo != null) {
                    playManager.setCurrentVideoInfo(videoInfo);
                }
            }

            ActivityVideoPlayManager bgManager = playManager;
            Context managerContext = bgManager.appContext;
            Logger2 managerLog = ActivityVideoPlayManager.LOG;
            managerLog.info("enableBackgroundAudio() called");
            if (bgManager.playbackController == null) {
                managerLog.error("enableBackgroundAudio: Controller is null", null);
                return;
            }

            // 如果其他 Controller 已在后台播放，先停止它
            VideoPlayerController heldController = PlayerHolder.getInstance().player;
            // Another controller already playing in the background has its flag cleared, its
            // service stopped and its playback stopped, so only one controller plays in the
            // background at a time.
            if (heldController != null && heldController.backgroundPlayEnabled) {
                VideoPlayerController ownController = bgManager.playbackController;
                if (heldController != ownController) {
                    managerLog.info("enableBackgroundAudio: Different Controller detected, stopping old playback");
                    heldController.backgroundPlayEnabled = false;
                    if (managerContext != null) {
                        managerContext.stopService(new Intent(managerContext, VideoBackgroundPlayService.class));
                    }
                    heldController.stop(true, false);
                } else if (heldController == ownController) {
                    managerLog.info("enableBackgroundAudio: Same Controller, already in background mode");
                    return;
                }
            }

            PlayerHolder holder = PlayerHolder.getInstance();
            // The holder takes this manager's controller, and its activity class is cleared when
            // that controller is null. The class is then set below from the fragment's current
            // activity, or to null when there is none.
            if ((holder.player = bgManager.playbackController) == null) {
                holder.playerClass = null;
            }
            VideoViewFragment.FragmentActions fragmentCallback = bgManager.fragmentCallback;
            FragmentActivity hostActivity;
            Class activityClass;
            if (fragmentCallback != null && (hostActivity = fragmentCallback.fragment.getActivity()) != null) {
                activityClass = hostActivity.getClass();
            } else {
                activityClass = null;
            }
            PlayerHolder.getInstance().playerClass = activityClass;
            managerLog.info("enableBackgroundAudio: Controller put into Holder, playbackActivityClass="
                    .concat(activityClass != null ? activityClass.getName() : "null"));
            // The flag is set before the service starts. updateBackgroundAudioService,
            // setCurrentPosition and the other updaters check it from then on.
            bgManager.playbackController.backgroundPlayEnabled = true;
            managerLog.info("enableBackgroundAudio: Background play enabled on Controller");
            bgManager.playbackController.setBackground(true);
            managerLog.info("enableBackgroundAudio: LocalVideoPlayer set to background mode");

            // 启动后台播放服务
            if (bgManager.playbackController != null && managerContext != null) {
                Intent intent = new Intent(managerContext, VideoBackgroundPlayService.class);
                VideoPlayerController serviceController = bgManager.playbackController;
                DataCursor playlist = serviceController.cursor;
                int currentIndex = serviceController.currentIndex;
                String name = "";
                String info;
                String path;
                // Name, info and path come from the controller's cursor only when its index lies
                // within 0 to count-1. Otherwise info and path go out empty and name keeps its
                // empty default.
                if (playlist != null && currentIndex >= 0 && currentIndex < playlist.getCount()) {
                    name = playlist.getName(currentIndex);
                    info = PlayerUtils.getVideoInfo(playlist, currentIndex).info;
                    if (info == null) {
                        info = "";
                    }
                    path = "";
                    Uri uri = playlist.getUri(currentIndex);
                    if (uri != null) {
                        if ("file".equals(uri.getScheme())) {
                            path = uri.getPath();
                        } else {
                            path = uri.toString();
                        }
                    }
                } else {
                    path = "";
                    info = "";
                }
                VideoPlayerController stateController = bgManager.playbackController;
                long position = stateController.position;
                boolean paused = stateController.playState == PlayState.Pause;
                intent.putExtra("key_name", name);
                intent.putExtra("key_info", info);
                // Duration goes out as 0 here; later broadcasts from updateBackgroundAudioService
                // carry the stored duration.
                intent.putExtra("key_duration", 0L);
                intent.putExtra("key_curr_position", position);
                intent.putExtra("key_is_paused", paused);
                intent.putExtra("key_path", path);
                try {
                    // From API 26 a background service has to be started with
                    // startForegroundService, which then requires the service to call
                    // startForeground shortly after. Older versions use startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        androidx.core.content.ContextCompat.startForegroundService(managerContext, intent);
                    } else {
                        managerContext.startService(intent);
                    }
                    managerLog.info("startBackgroundAudioService: Service started");
                } catch (Exception e) {
                    managerLog.error("startBackgroundAudioService: Failed to start service", e);
                }
            } else {
                managerLog.error("startBackgroundAudioService: Controller or Context is null", null);
            }
            if (bgManager.playbackController != null) {
                VideoPlayerController.updateNotification();
            }
            VideoViewFragment.FragmentActions callback = bgManager.fragmentCallback;
            if (callback != null) {
                VideoViewFragment videoFragment = callback.fragment;
                // The fragment's progress handler is refreshed only while the fragment is neither
                // detached nor being removed.
                if (!videoFragment.isDetached() && !videoFragment.isRemoving()) {
                    videoFragment.refreshProgressHandler();
                }
            }
            return;
        }
        log.error("enableBackgroundAudio: mVideoPlayManager is null", null);
    }

    /**
     * 获得当前的播放控制器
     *
     * @return 当前的播放控制器，如果没有则返回 null
     */
    public final VideoPlayerController getPlaybackController() {
        // Null until playManager is set, and whenever the manager holds no controller.
        ActivityVideoPlayManager manager = playManager;
        if (manager != null) {
            return manager.playbackController;
        }
        return null;
    }

    /**
     * 获得当前视频的 ActionParams
     *
     * @return 当前播放的 ActionParams，如果没有则返回 null
     */
    public final ActionParams getCurrentVideoInfo() {
        // Unlike getCurrentVideoPath, it does not check the index against the playlist count.
        PlaybackListener listener = playbackListener;
        if (listener != null && listener.getPlayList() != null && playbackListener.getCurrentIndex() >= 0) {
            return PlayerUtils.getVideoInfo(playbackListener.getPlayList(), playbackListener.getCurrentIndex());
        }
        return null;
    }

    /**
     * 获取当前视频的路径
     *
     * @return 当前视频的完整路径，如果没有则返回 null
     */
    public final String getCurrentVideoPath() {
        // Requires the index to be within the playlist count. File URIs give the bare path, and
        // other schemes give the URI string.
        PlaybackListener listener = playbackListener;
        if (listener != null) {
            int index = listener.getCurrentIndex();
            if (index >= 0 && playbackListener.getPlayList() != null && playbackListener.getPlayList().getCount() > index) {
                Uri uri = PlayerUtils.getVideoInfo(playbackListener.getPlayList(), index).uri;
                if (uri != null) {
                    if ("file".equals(uri.getScheme())) {
                        return uri.getPath();
                    }
                    return uri.toString();
                }
            }
        }
        return null;
    }

    /**
     * 获取当前播放器的视频 View
     */
    public final View getVideoView() {
        // Reaches the controller through progressAdapter's target, cast to
        // ActivityVideoPlayManager, not through playManager. It therefore returns null until
        // progressAdapter is set.
        ProgressAdapter adapter = progressAdapter;
        if (adapter != null) {
            VideoPlayerController playerController = ((ActivityVideoPlayManager) adapter.target).playbackController;
            VideoPlayer playerView;
            if (playerController != null) {
                playerView = playerController.getVideoView();
            } else {
                playerView = null;
            }
            if (playerView != null) {
                return playerView.getView();
            }
        }
        return null;
    }

    /**
     * 隐藏控制栏
     *
     * @param animate 是否使用淡出动画
     */
    public final void hideControls(boolean animate) {
        // The fade is used only when animate is true and the controls were visible, so hiding
        // controls that are already hidden never animates.
        Animation animation;
        if (controlsVisible && animate) {
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        } else {
            animation = null;
        }

        logger.info("==============> FullScreenVideoWidgetController > hide > hiding title bar");
        // Remote mode fades the overlay's title bar, bottom bar and lock view, and leaves the
        // local views alone.
        if (playerMode == SourceType.Remote) {
            RemotePlaybackPanel panel = remoteViews;
            if (panel != null) {
                PlayerOverlayController overlay = panel.viewHolder;
                if (overlay != null) {
                    PlayerOverlayController.fadeView(overlay.titleBar, animation != null);
                    PlayerOverlayController.fadeView(overlay.bottomBarView, animation != null);
                    PlayerOverlayController.fadeView(overlay.lockView, animation != null);
                }
            }
        } else {
            View topToolbar = titleBar;
            // The title bar is set GONE before its fade starts, with HideAnimationListener
            // attached. The bottom bar and lock view start their fade first and are set GONE
            // afterwards.
            if (topToolbar != null && topToolbar.getVisibility() == View.VISIBLE) {
                topToolbar.clearAnimation();
                topToolbar.setVisibility(View.GONE);
                if (animation != null) {
                    animation.setAnimationListener(new HideAnimationListener());
                    topToolbar.startAnimation(animation);
                }
            }

            View bottomToolbar = bottomBar;
            if (bottomToolbar != null && bottomToolbar.getVisibility() != View.GONE) {
                bottomToolbar.clearAnimation();
                if (animation != null) {
                    bottomToolbar.startAnimation(animation);
                }
                bottomToolbar.setVisibility(View.GONE);
            }
            View actionBar = this.actionBar;
            if (actionBar != null) {
                actionBar.setVisibility(View.GONE);
            }
            View bottomMask = this.bottomBarMask;
            if (bottomMask != null) {
                bottomMask.setVisibility(View.GONE);
            }
            View titleMask = this.titleBarMask;
            if (titleMask != null) {
                titleMask.setVisibility(View.GONE);
            }
            VideoCoverView cover = coverView;
            if (cover != null) {
                cover.topControls.setVisibility(View.GONE);
                cover.bottomControls.setVisibility(View.GONE);
            }
            View lock = this.lockView;
            if (lock != null && lock instanceof LockView) {
                View view = (LockView) lock;
                if (view.getVisibility() != View.GONE) {
                    view.clearAnimation();
                    if (animation != null) {
                        view.startAnimation(animation);
                    }
                    view.setVisibility(View.GONE);
                }
            }
        }
        // Cleared in both modes before the shared steps below.
        controlsVisible = false;

        View loopView = abLoopView;
        if (loopView != null && loopView.getVisibility() == View.VISIBLE) {
            hideAbLoopView();
        }

        SubtitleTextView subtitle = subtitleView;
        if (subtitle != null) {
            subtitle.setUIVisible(false);
        }

        PlaybackListener listener = playbackListener;
        // System bars are hidden last. When the fragment's background playback panel is visible
        // the method returns here, which skips only this final step.
        if (listener != null) {
            VideoViewFragment.FragmentActions fragmentCallback = listener.manager.fragmentCallback;
            if (fragmentCallback != null) {
                VideoViewFragment videoFragment = fragmentCallback.fragment;
                Logger2 fragmentLog = VideoViewFragment.LOG;
                fragmentLog.info("onHideControllers");
                FragmentActivity activity = videoFragment.getActivity();
                if (activity != null) {
                    // 后台播放面板显示时不隐藏系统栏
                    if (videoFragment.backgroundPlaybackUiVisible) {
                        fragmentLog.info("onHideControllers: Background playback panel visible, skip hiding system bar");
                        return;
                    }
                    AndroidUtil.hideSystemBars(activity);
                }
            }
        }
    }

    /**
     * The subtitle view is told that the panel height is 0 each time the panel hides, so the two
     * stay in step.
     */
    public final void hideAbLoopView() {
        AbLoopView view = abLoopView;
        if (view != null) {
            view.setVisibility(View.GONE);
            // 重置字幕偏移
            SubtitleTextView subtitle = subtitleView;
            if (subtitle != null) {
                subtitle.setABLoopViewHeight(0);
                logger.info("ABLoopView hidden, set height to 0");
            }
        }
    }

    /**
     * Called from setPlayState for ordinals 1 to 3. The ad views are not null-checked, so the
     * layout must contain them.
     */
    public final void hideAd() {
        adMask.setVisibility(View.GONE);
        adCloseButton.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Reads the bookmarks for the current video's path and pushes them to the cover and the bars.
     * With no repository or no path, the list is cleared in place and neither the cover nor the
     * bars are told. Otherwise the field is replaced by the repository's list, sorted with
     * BookmarkComparator(0).
     */
    public final void loadBookmarks() {
        BookmarkRepository repository = this.bookmarkRepository;
        if (repository == null) {
            bookmarks.clear();
            hasBookmarks = false;
            return;
        }

        String path = getCurrentVideoPath();
        if (path == null) {
            bookmarks.clear();
            hasBookmarks = false;
            return;
        }

        Collections.sort(this.bookmarks = this.bookmarkRepository.getBookmarks(path), new BookmarkComparator(0));
        ArrayList loaded = this.bookmarks;
        // A null list from the repository counts as having no bookmarks.
        hasBookmarks = loaded != null && !loaded.isEmpty();

        // Update CoverView and BottomBar UI
        VideoCoverView cover = coverView;
        if (cover != null) {
            cover.setBookmarks(this.bookmarks);
        }
        if (bottomBar != null) {
            forEachBottomBar(new BookmarksConsumer(this));
        }
    }

    /**
     * Needs a host provider and the ads manager's approval for a native ad under
     * "N_VideoPausedDialog". The runnable then runs 500 ms later on a new Handler bound to the
     * calling thread's looper.
     */
    public final void showPausedAd() {
        HostCallbacks.PausedAdProvider adProvider = VideoPlayerHost.instance.pausedAdProvider;
        if (adProvider != null && AdsManager.getInstance().canShowAd(AdType.Native, "N_VideoPausedDialog")) {
            new Handler().postDelayed(new PausedAdRunnable(3, this, adProvider), 500L);
        }
    }

    /**
     * 更新定时关闭按钮的高亮状态
     */
    public final void updateTimerButton() {
        // Highlighted only when sleepTimerMinutes is not -1 and the end time is still ahead. For
        // example, an end time 1 ms in the past turns the highlight off even while minutes are
        // set. Nothing changes without a controller.
        VideoPlayerController videoPlayer = getPlaybackController();
        if (videoPlayer != null) {
            long timerTime = videoPlayer.sleepTimerEndTime;
            boolean hasTimer = videoPlayer.sleepTimerMinutes != -1 && timerTime > System.currentTimeMillis();
            VideoActionBarView actionBar = this.actionBar;
            if (actionBar != null) {
                actionBar.setTimerButtonHighlighted(hasTimer);
            }
        }
    }

    /**
     * As in the highlight setters, the bars are refreshed only when the local bottomBar exists.
     */
    public final void refreshPopups() {
        if (bottomBar != null) {
            forEachBottomBar(new BottomBarStateUpdater());
        }
        PlaylistPopupView popup = playlistView;
        if (popup != null) {
            popup.refresh();
        }
    }

    /**
     * 从播放控制器同步所有 UI 状态
     */
    public final void syncWithPlayer() {
        // Pulls the controller's state into this UI. The controller's repeat mode replaces the
        // field only when it is not null, and speed comes from PlaybackSettingsManager rather than
        // the controller. The loop points are copied to the bars, cover, bookmark sheet and loop
        // view before refreshBottomBars and updateActionBar read them.
        refreshPopups();

        ActionParams actionParams = getCurrentVideoInfo();
        Context context = this.context;
        ArrayList list = PlayerUtils.getActionItems(context, actionParams);
        VideoActionBarView actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.setActionItems(list);
        }
        forEachBottomBar(new BottomBarItemsConsumer(list));
        forEachBottomBar(new BottomBarStateUpdater());

        VideoPlayerController playerController = getPlaybackController();
        if (playerController != null) {
            RepeatMode controllerRepeatMode = playerController.repeatMode;
            if (controllerRepeatMode != null) {
                repeatMode = controllerRepeatMode;
            }

            playbackSpeed = PlaybackSettingsManager.getPlaySpeed(context);

            long pointA = playerController.abLoopStart;
            long pointB = playerController.abLoopEnd;
            abLoopPointA = pointA;
            abLoopPointB = pointB;

            PlaybackListener listener = playbackListener;
            if (listener != null && listener.getPlayList() != null && playbackListener.getCurrentIndex() >= 0) {
                subtitleOffset = PlayerUtils.getVideoInfo(playbackListener.getPlayList(), playbackListener.getCurrentIndex()).id;
            }

            forEachBottomBar(new LoopRangeConsumer(pointA, pointB));

            VideoCoverView cover = coverView;
            if (cover != null) {
                cover.abLoopPointA = pointA;
                cover.abLoopPointB = pointB;
            }
            BookmarkSheetView sheet = bookmarkSheet;
            if (sheet != null) {
                sheet.loopStart = pointA;
                sheet.loopEnd = pointB;
                sheet.refreshSeekBars();
                sheet.updateSeekBarVisibility();
            }
            AbLoopView view = abLoopView;
            if (view != null) {
                view.pointA = pointA;
                view.pointB = pointB;
                view.refresh();
            }
        }

        // These run after the fields above are set, because they read repeatMode, playbackSpeed
        // and the loop points.
        refreshBottomBars();
        updateActionBar();
        // Update sleep timer button
        updateTimerButton();
        // Update bookmark button
        loadBookmarks();
        updateBookmarkButton();

        // 后台播放时，从 Controller 恢复播放数据
        VideoPlayerController backgroundController = getPlaybackController();
        // Only in background play: the controller's duration, position and state are restored,
        // using the video view's values when the controller reports 0 or less. For example, a
        // controller position of 0 with a view position of 42000 restores 42000.
        if (backgroundController != null && backgroundController.backgroundPlayEnabled) {
            if (playManager != null) {
                VideoPlayerController stateController = getPlaybackController();
                if (stateController != null) {
                    long restoredDuration = stateController.duration;
                    long restoredPosition = stateController.position;
                    PlayState controllerState = stateController.playState;

                    Logger2 log = FullScreenVideoController.logger;
                    log.info("restorePlaybackData: duration=" + restoredDuration
                            + ", position=" + restoredPosition
                            + ", state=" + controllerState);

                    try {
                        VideoPlayerController managerController = playManager.playbackController;
                        VideoPlayer playerView = managerController != null ? managerController.getVideoView() : null;
                        if (playerView != null) {
                            // 1. 更新时长
                            if (restoredDuration <= 0L) {
                                long viewDuration = playerView.getDuration();
                                if (viewDuration > 0L) {
                                    this.duration = viewDuration;
                                    log.info("restorePlaybackData: Got duration from VideoView: " + viewDuration);
                                    restoredDuration = viewDuration;
                                }
                            }
                            // 2. 更新进度
                            if (restoredPosition <= 0L) {
                                long viewPosition = playerView.getPosition();
                                if (viewPosition > 0L) {
                                    this.currentPosition = viewPosition;
                                    log.info("restorePlaybackData: Got position from VideoView: " + viewPosition);
                                    restoredPosition = viewPosition;
                                }
                            }
                        }
                    } catch (Exception e) {
                        log.error("restorePlaybackData: Failed to get data from VideoView", e);
                    }

                    if (restoredDuration > 0L) {
                        setDuration(restoredDuration);
                    }
                    // setCurrentPosition runs with isSeeking false, so a restored position at or
                    // past B with a valid loop jumps back to A.
                    if (restoredPosition >= 0L) {
                        setCurrentPosition(restoredPosition, false);
                    }
                    // The state is synced without showing the controls.
                    if (controllerState != playState) {
                        log.info("restorePlaybackData: Syncing state from Controller: " + controllerState
                                + " (current UI state: " + playState + ")");
                        setPlayState(controllerState, false);
                    }
                }
            }

            // 触发 Controller 的更新通知（会同步到 Service）
            VideoPlayerController.updateNotification();

            // 更新 VideoViewFragment 的 handler，确保进度回调正常工作
            VideoViewFragment videoFragment = fragment;
            if (videoFragment != null) {
                videoFragment.refreshProgressHandler();
            }
        }
    }

    /**
     * Each call restarts a full 3000 ms wait. A hide is scheduled only for local playback in
     * PlayState.Playing with hideLocked false; in any other case the call just cancels a pending
     * hide.
     */
    public final void startPendingToHideControls() {
        cancelPendingHideControls();
        if (!hideLocked && playState == PlayState.Playing && playerMode == SourceType.Local) {
            logger.info("startPendingToHideControls");
            Handler handler = this.handler;
            kj_2 runnable = hideControlsRunnable;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000L);
        }
    }

    /**
     * Pushes the position to the bars, the cover text and the bookmark sheet, then stores it. In
     * background play a notification goes out only when position mod 5000 is below 100: 15040
     * gives 40 and sends, while 15200 gives 200 and does not. An update therefore has to land in
     * the first 100 of each 5000 to send.
     */
    public final void setCurrentPosition(long position, boolean isSeeking) {
        forEachBottomBar(new PositionSetter(position));
        VideoCoverView cover = coverView;
        cover.positionText = cover.formatTime(position);
        cover.updatePosition(isSeeking);
        currentPosition = position;

        // Update bookmark sheet if showing
        BookmarkSheetView sheet = bookmarkSheet;
        if (sheet != null) {
            sheet.setCurrentPosition(position);
        }

        // 后台播放时约每 5 秒更新一次通知
        VideoPlayerController playerController = getPlaybackController();
        if (playerController != null && playerController.backgroundPlayEnabled && position % 5000L < 100L) {
            updateBackgroundAudioService();
        }

        // A seeking update keeps pendingSeekPosition; only a normal playback update clears it.
        if (!isSeeking) {
            pendingSeekPosition = 0L;
        }

        // AB loop: 到达 B 点后跳回 A 点
        if (!isSeeking && abLoopPointA >= 0L && abLoopPointB >= 0L && abLoopPointA < abLoopPointB
                && position >= abLoopPointB) {
            // Example: with A at 10000 and B at 20000, an update at 20050 sends start, tuning and
            // stop at 10000, in that order, the same sequence a bar drag produces. Seeking updates
            // never jump, so dragging past B is not pulled back.
            String msg = "AB loop: reached point B (" + position + "ms), jumping to point A (" + abLoopPointA + "ms)";
            logger.info(msg);
            PlaybackListener listener = playbackListener;
            if (listener != null) {
                listener.onProgressTuneStart(abLoopPointA);
                playbackListener.onProgressTuning(abLoopPointA);
                playbackListener.onProgressTuneStop(abLoopPointA);
            }
            cover.hideSeekPreview();
        }
    }

    /**
     * The stored duration is also what refreshTimerAfterSeek_ and the sleep timer sheet's provider
     * read.
     */
    public final void setDuration(long duration) {
        forEachBottomBar(new DurationConsumer(duration));
        coverView.setDuration(duration);
        this.duration = duration;

        // 触发 Controller 的更新通知（会同步到 Service）
        VideoPlayerController playerController = getPlaybackController();
        if (playerController != null && playerController.backgroundPlayEnabled) {
            VideoPlayerController.updateNotification();
            updateBackgroundAudioService();
        }
    }

    /**
     * currentIndex is 0-based and shown 1-based: index 0 of 5 gives "1/5" on the title bar and
     * remote playlist buttons. The playlist popup's page fields and index change only while the
     * popup is visible.
     */
    public final void setVideoIndex(int currentIndex, int total) {
        forEachBottomBar(new BottomBarStateUpdater());

        int displayIndex = currentIndex + 1;
        String text = displayIndex + "/" + total;
        View button = playlistButton;
        if (button != null) {
            TextView view = button.findViewById(R.id.tv_playlist);
            if (view != null) {
                view.setText(text);
            }
        }

        RemotePlaybackPanel panel = remoteViews;
        if (panel != null) {
            PlayerOverlayController overlay = panel.viewHolder;
            if (overlay != null) {
                View overlayPlaylistButton = overlay.playlistButtonView;
                if (overlayPlaylistButton != null) {
                    TextView view = overlayPlaylistButton.findViewById(R.id.tv_playlist);
                    if (view != null) {
                        view.setText(text);
                    }
                }
            }
        }

        View playlistView = this.playlistView;
        if (playlistView != null && playlistView.getVisibility() == View.VISIBLE) {
            ((TextView) this.playlistView.findViewById(R.id.playlist_curr_page)).setText(String.valueOf(displayIndex));
            ((TextView) this.playlistView.findViewById(R.id.playlist_total_page)).setText(String.valueOf(total));
            this.playlistView.setCurrentIndex(currentIndex);
        }

        // 后台播放状态下，更新 Service notification
        VideoPlayerController playerController = getPlaybackController();
        // In background play the notification update is posted 300 ms later through
        // AppContextHolder instead of running at once.
        if (playerController != null && playerController.backgroundPlayEnabled) {
            String message = "setVideoIndex: Background playback enabled, updating notification - currentIndex="
                    + currentIndex + ", total=" + total;
            logger.info(message);
            AppContextHolder.post(new u9_2(this, 1), 300L);
        }
    }

    /**
     * 显示播放控制栏
     */
    public final void showControls() {
        // Does nothing while the bookmark sheet is shown. When controls are already visible, it
        // only cancels the pending hide and shows the loop panel if a loop is set, so a tap on
        // visible controls keeps them up until auto-hide restarts.
        Logger2 log = FullScreenVideoController.logger;
        log.info("Show controller view");
        // 书签面板显示期间不显示控制栏
        if (bookmarkSheetShown) {
            return;
        }

        VideoPlayerController playerController = getPlaybackController();
        boolean isBgPlayback = playerController != null && playerController.backgroundPlayEnabled;

        if (controlsVisible) {
            log.info("Is showing, cancel show");
            cancelPendingHideControls();
            if (abLoopPointA >= 0L && abLoopPointB >= 0L) {
                showAbLoopView();
            }
            return;
        }

        controlsVisible = true;
        // Remote mode shows the overlay's lock view even while locked, but its title and bottom
        // bars only when unlocked. In local mode everything except the lock view is skipped while
        // locked.
        if (playerMode == SourceType.Remote) {
            RemotePlaybackPanel panel = remoteViews;
            if (panel != null) {
                PlayerOverlayController overlay = panel.viewHolder;
                if (overlay != null) {
                    if (!locked) {
                        TitleBar overlayTitleBar = overlay.titleBar;
                        if (overlayTitleBar != null) {
                            overlayTitleBar.show();
                        }
                        View overlayBottomBar = overlay.bottomBarView;
                        if (overlayBottomBar != null) {
                            overlayBottomBar.clearAnimation();
                            overlayBottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                    View overlayLock = overlay.lockView;
                    if (overlayLock != null) {
                        overlayLock.clearAnimation();
                        overlayLock.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (!locked) {
            log.info("==============> FullScreenVideoWidgetController > show > showing title bar");
            TitleBar bar = titleBar;
            if (bar != null) {
                bar.show();
            }

            View bottomToolbar = bottomBar;
            if (bottomToolbar != null) {
                bottomToolbar.clearAnimation();
                bottomToolbar.setVisibility(View.VISIBLE);
            }

            // 横屏或宽屏时隐藏操作栏
            Context context = this.context;
            // The layout counts as wide in landscape (orientation 2) or at 800 dp of width and
            // above. For example, a 411 dp portrait phone shows the action bar, while an 800 dp
            // portrait tablet hides it and refreshes the bottom bars instead.
            boolean landscape = AndroidUtil.getOrientation(context) == 2;
            float screenWidth = AndroidUtil.getScreenWidthDp(context);
            boolean wideLayout = landscape || screenWidth >= 800.0F;

            VideoActionBarView actionBar = this.actionBar;
            if (actionBar != null) {
                if (wideLayout) {
                    actionBar.setVisibility(View.GONE);
                    refreshBottomBars();
                } else {
                    actionBar.setVisibility(View.VISIBLE);
                    ActionParams param = getCurrentVideoInfo();
                    actionBar.setActionItems(PlayerUtils.getActionItems(context, param));
                    updateActionBar();
                }
            }

            // 更新封面显示状态
            if (!coverHidden && !isBgPlayback) {
                // The cover's top controls return only when the cover is not hidden and background
                // play is off.
                VideoCoverView cover = coverView;
                if (cover != null) {
                    cover.topControls.setVisibility(View.VISIBLE);
                    PlaybackListener listener = playbackListener;
                    if (listener != null) {
                        int index = listener.getCurrentIndex();
                        if (index > 0 && playbackListener.getPlayList() != null
                                && playbackListener.getPlayList().getCount() > index) {
                            PlayerUtils.getVideoInfo(playbackListener.getPlayList(), index);
                        }
                    }
                }
            }

            View bottomToolbarMaskView = bottomBarMask;
            if (bottomToolbarMaskView != null) {
                bottomToolbarMaskView.setVisibility(View.VISIBLE);
            }

            View topToolbarMaskView = titleBarMask;
            if (topToolbarMaskView != null) {
                topToolbarMaskView.setVisibility(View.VISIBLE);
            }
        }

        // 更新锁屏按钮显示
        if (playerMode == SourceType.Local) {
            // The local lock view comes back in local mode whatever the lock state, so it stays
            // reachable for unlocking.
            View lock = lockView;
            if (lock != null && lock instanceof LockView) {
                View view = (LockView) lock;
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }
        }

        // Restart the auto-hide timer when controls are shown
        startPendingToHideControls();

        if (abLoopPointA >= 0L && abLoopPointB >= 0L) {
            showAbLoopView();
        }

        // System bars come back only when unlocked.
        if (!locked) {
            PlaybackListener listener = playbackListener;
            if (listener != null) {
                VideoViewFragment.FragmentActions fragmentCallback = listener.manager.fragmentCallback;
                if (fragmentCallback != null) {
                    FragmentActivity activity = fragmentCallback.fragment.getActivity();
                    if (activity != null) {
                        AndroidUtil.showSystemBars(activity);
                    }
                }
            }
        }

        // 延迟更新字幕位置，保证视图布局完成
        View subtitle = subtitleView;
        if (subtitle != null) {
            subtitle.post(new SubtitlePositionRunnable(this, 0));
        }
    }

    /**
     * The loop view is found lazily in the fragment's view on first use and gets a LoopListener
     * then; if the fragment has no view yet, the method logs and returns. Points are pushed when
     * either one is set, unlike the highlight checks, which need both.
     */
    public final void showAbLoopView() {
        if (abLoopView == null) {
            Fragment fragment = this.fragment;
            if (fragment.getView() == null) {
                logger.error("Cannot show ab loop view: fragment view is null", null);
                return;
            }
            (abLoopView = fragment.getView().findViewById(R.id.ab_loop_view))
                    .setCallback(new LoopListener(this));
        }

        long pointA = abLoopPointA;
        if (pointA >= 0L || abLoopPointB >= 0L) {
            AbLoopView view = this.abLoopView;
            long pointB = this.abLoopPointB;
            view.pointA = pointA;
            view.pointB = pointB;
            view.refresh();
        }

        // 更新布局位置（竖屏/横屏切换时需要重新定位）
        updateAbLoopViewLayout();

        // Made visible only after its layout params are updated for the current orientation.
        abLoopView.setVisibility(View.VISIBLE);
        abLoopView.post(new com.ironsource.lifecycle.f_2(this, 2));
    }

    /**
     * 显示投屏设备选择弹窗
     */
    public final void showCastDevices() {
        // An already open detection dialog has its device list reset to empty and nothing else
        // happens. Otherwise a new dialog is shown and four result keys are registered on the
        // child fragment manager. Registering again on a key replaces the earlier listener, so
        // repeated opens do not stack listeners.
        Fragment fragment = this.fragment;
        if (fragment.isAdded() && fragment.getContext() != null) {
            DetectCastDialogFragment detectFragment = (DetectCastDialogFragment) fragment
                    .getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
            if (detectFragment != null) {
                detectFragment.setDevices(new ArrayList<>());
                return;
            }

            new DetectCastDialogFragment().showSafely(fragment, "DetectCastDevicesFragment");
            fragment.getChildFragmentManager().setFragmentResultListener("cast_data_selected", fragment,
                    new app.callbacks.PreviewCallback(this, 3));
            // Listen for cancellation
            fragment.getChildFragmentManager().setFragmentResultListener("detect_cast_cancelled", fragment,
                    new DetectCastCancelledListener(this, 1));
            // Listen for re-detect
            fragment.getChildFragmentManager().setFragmentResultListener("re_detect_triggered", fragment,
                    new ReDetectTriggeredListener(this, 1));
            // Listen for cast to browser
            fragment.getChildFragmentManager().setFragmentResultListener("cast_to_browser", fragment,
                    new CastToBrowserListener(this, 3));
        }
    }

    /** The bottom bars' seek callback; knows its controller. */
    public abstract static class PlaybackSeekCallback implements VideoBottomBarView.PlaybackSeekCallback, VideoBottomBarView.ActionListener {
        public final FullScreenVideoController owner;

        public PlaybackSeekCallback(FullScreenVideoController owner) {
            this.owner = owner;
        }

        public final FullScreenVideoController getOwner() {
            return owner;
        }

        /** The bottom bar's buttons act on the playing controller; the hide timer starts again. */
        final VideoPlayerController player() {
            owner.startPendingToHideControls();
            PlaybackListener listener = owner.playbackListener;
            // The controller is read fresh from the listener's manager on each press, so a swapped
            // controller is picked up. With a null listener or controller the press does nothing
            // beyond restarting the timer.
            return listener != null ? listener.manager.playbackController : null;
        }

        public void onPlayClicked() {
            VideoPlayerController player = player();
            if (player != null) {
                player.play();
            }
        }

        public void onPauseClicked() {
            VideoPlayerController player = player();
            if (player != null) {
                player.pause();
            }
        }

        public void onPreviousClicked() {
            VideoPlayerController player = player();
            if (player != null) {
                player.playPrevious();
            }
        }

        public void onNextClicked() {
            VideoPlayerController player = player();
            if (player != null) {
                player.playNext();
            }
        }

        /** An item of the bottom bar does what the same item of the action bar does. */
        public void onActionItemClicked(PlayerAction action) {
            // Unlike the play buttons, this path does not restart auto-hide. A missing action bar
            // or a missing item for the action ignores the click.
            View item = owner.actionBar != null ? owner.actionBar.itemViews.get(action) : null;
            if (item != null) {
                item.performClick();
            }
        }
    }

    /** The A-B loop panel's listener: the controller that plays the loop. */
    public static final class LoopListener implements AbLoopView.Listener {
        public final FullScreenVideoController owner;

        public LoopListener(FullScreenVideoController owner) {
            this.owner = owner;
        }
    }

    /** The repeat-mode sheet's listener: the controller that plays in the chosen mode. */
    public static final class SheetCallback implements app.player.ui2.RepeatModeSheet.SheetListener {
        public final FullScreenVideoController controller;

        public SheetCallback(FullScreenVideoController controller) {
            this.controller = controller;
        }
    }
}
