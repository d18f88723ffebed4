/*
 * Runs a full-screen video player inside a fragment and moves playback between this screen, a
 * background audio panel, a floating window and remote playback. onCreateView reads the arguments
 * and any saved state. onViewCreated then wires the orientation listener, Back handling and the
 * one-time guide, and calls initPlayback, which turns the URI list into a DataCursor and passes it
 * to setVideoAdapter. On its first run setVideoAdapter builds the ActivityVideoPlayManager, the
 * widget controllers and the players, and it reuses a VideoPlayerController kept in the
 * process-wide PlayerHolder when one exists, so a background session outlives this screen. In
 * onDestroy the lifecycle decides whether that controller is destroyed, parked in the holder or
 * left to the floating window.
 */
package app.ui2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import actions.PlaylistClickListener;


import app.ads3.AdsManager;
import screen.CastHolder;

import callbacks.BackToVideoClick;
import app.callbacks.ProgressAdapter;

import zenvitia.controller.ZenviTiaController;

import com.applovin.impl.fc;
import com.applovin.impl.ib_2;
import com.applovin.impl.sb_2;
import com.applovin.impl.ub_2;
import com.applovin.impl.wf_2;
import com.ironsource.xk_2;
import com.ironsource.yk_2;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.welvelix.thvideoplayer.model.UriData;
import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.ui.guide.GuideActivity;
import com.welvelix.thvideoplayer.ui.view.AbLoopView;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioView;
import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.welvelix.thvideoplayer.ui.view.VideoCoverView;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;

import common.AppContextHolder;
import common.Logger2;

import app.pager.PageEventNotifier;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

import app.cursor.DataCursor;
import app.cursor.UriDataCursor;

import org.greenrobot.eventbus.EventBus;

import floating.player.FloatingWindowConfig;
import floating.FloatingWindowHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jobs.RestoreLayoutTask;

import analytics.SubtitlePauseListener;

import playback.CastDeviceListener;
import media.FavoriteHelper;

import model.PlayRequest;
import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;

import app.mvp.PresenterLifecycle;

import pdownloader.social.media.saver.video.downloader.R;

import permission.ScreenshotToast;

import player.AbLoopHeightTask;
import app.player.ActivityVideoPlayManager;
import app.player.BackgroundAudioPlayManager;
import app.player.BackgroundAudioWidgets;
import player.BackgroundBackClick;
import app.player.CastDetectOrKeyboardTask;
import app.player.CastDetectSuccessTask;
import app.player.ControllerHolder;
import app.player.DetectStateHandler;
import app.player.FullScreenVideoController;
import player.LayoutRefreshConsumer;
import app.player.LocalVideoPlayer;
import app.player.PlayerController;
import app.player.RemoteVideoPlayer;
import app.player.RepeatModeConsumer;
import player.ResetTransformConsumer;
import app.player.SegmentRangeConsumer;
import app.player.PlayerUiController;

import obtarex.PresenterFragment;

import results.LaunchResultCallback;

import config.AdConfig;
import settings.PlaybackSettingsManager;

import ui.subtitle.SubtitleSheetViewManager;

import subtitle2.SubtitleController;
import subtitle2.SubtitleRenderer;

import tasks.BackgroundOpenTask;

import app.util.AndroidUtil;
import app.tracking.EventTracker;
import app.util.IoUtils;

import app.player.ui2.BackgroundPlaybackPanel;
import app.player.ui2.EqualizerSheetView;
import app.player.ui2.FloatingVideoView;
import sheet.MoreMenuSheet;
import app.player.ui2.PlaySpeedPopupView;
import app.player.ui2.RemotePlaybackPanel;
import app.player.ui2.SleepTimerSheet;
import app.player.ui2.SubtitleSheetView;
import app.player.ui2.VideoPlayer;

/**
 * Generic over the presenter type so subclasses can supply their own PresenterLifecycle. The
 * fields are public because objects built with this fragment read them directly; for example,
 * BackgroundPlaybackPanel reaches orientationListener through its activityHost.
 */
public class VideoViewFragment<P extends PresenterLifecycle> extends PresenterFragment<P> {
    public static final Logger2 LOG = new Logger2("ThVideoViewFragment");

    /**
     * Argument keys read in onCreateView. The URI list key wins, and the single-URI key is only a
     * fallback that gets wrapped into a one-element list when the list is missing or empty.
     */
    private static final String ARGUMENT_KEY_URI_DATA = "argument_key_uri_data";
    private static final String ARGUMENT_KEY_URI_DATA_LIST = "argument_key_uri_data_list";
    private static final String ARGUMENT_KEY_IS_SECURE = "argument_key_is_secure";
    private static final String ARGUMENT_USE_EXO_PLAYER = "argument_use_exo_player";
    private static final String ARGUMENT_KEY_HIDE_PLAYLIST = "argument_key_hide_playlist";
    private static final String ARGUMENT_KEY_SKIP_GUIDE = "argument_key_skip_guide";
    private static final String ARGUMENT_KEY_INITIAL_VIDEO_INDEX = "argument_key_initial_video_index";
    private static final String ARGUMENT_KEY_CURRENT_ID = "argument_key_current_id";
    private static final String ARGUMENT_SHOW_CONTROLLER_WHEN_OPEN = "argument_show_controller_when_open";
    private static final String ARGUMENT_SHOW_CAST_DETECTION_WHEN_OPEN = "argument_show_cast_detection_when_open";
    private static final String ARGUMENT_OPEN_AS_BACKGROUND = "argument_open_as_background";
    private static final String ARGUMENT_INTENT_EXTRAS_BUNDLE = "argument_intent_extras_bundle";

    /**
     * Keys written by onSaveInstanceState and read back in onCreateView. The saved current index
     * replaces the initial index from the arguments, so a re-created screen resumes at the video
     * that was playing.
     */
    private static final String STATE_KEY_CURRENT_INDEX_PREFIX = "current_index";
    private static final String STATE_KEY_CURRENT_ID_PREFIX = "current_id";
    private static final String STATE_KEY_VIDEO_STATE_BEFORE_REFRESH_DATA = "video_state_before_refresh_data";
    private static final String STATE_KEY_PHONE_ROTATION = "phone_rotation";
    private static final String STATE_KEY_PLAYING_WITH_3RD = "playing_with_3rd";
    private static final String STATE_KEY_RETURN_FROM_OTHER_PLAYER = "return_from_other_player";
    private static final String STATE_KEY_CANNOT_OPEN = "cannot_open";
    private static final String STATE_KEY_IS_VIEW_LOCKED = "is_view_locked";
    private static final String STATE_KEY_EXTRA_BUNDLE = "extra_bundle";
    private static final String STATE_KEY_BACKGROUND_PLAYBACK_UI = "background_playback_ui_visible";

    /**
     * One private preferences file holds two values: the guide-shown flag checked in onViewCreated
     * and the repeat mode value written by FragmentActions.onRepeatModeChanged.
     */
    private static final String PREFS_NAME = "th_video_player_config";
    private static final String KEY_HAS_SHOWN_VIDEO_GUIDE = "has_shown_video_guide";
    private static final String KEY_VIDEO_PLAY_REPEAT_MODE = "video_play_repeat_mode";

    /**
     * Keys looked up only in intentExtrasBundle, by onViewCreated, to restore a sleep timer
     * carried over from another screen such as the floating window.
     */
    private static final String KEY_SLEEP_TIMER_TRIGGER_AT = "sleep_timer_trigger_at";
    private static final String KEY_SLEEP_TIMER_DURATION = "sleep_timer_duration";
    private static final String KEY_SLEEP_TIMER_ENABLED = "sleep_timer_enabled";

    /**
     * Request codes matched in onActivityResult. Coming back from another player replays the
     * current index, and coming back from the toolbar editor resumes a paused video.
     */
    private static final int REQUEST_CODE_OTHER_PLAYER = 1002;
    private static final int REQUEST_CODE_CUSTOM_TOOLBAR = 1003;

    /**
     * Set while playback is handed to the floating window. pauseVideoIfNeeded consumes it once, so
     * the pause caused by finishing the activity does not stop the video that now plays in the
     * window. onPause also clears it during background play.
     */
    public boolean floatingWindowShown;
    public ScreenshotToast screenshotToast;
    public FullScreenVideoController widgetController;
    /** Overlay Player area (rl_playback_fullscreen): visible in full-screen player mode. */
    public View playbackFullscreenView;
    /** Overlay Background area (FrameLayout fl_background_playback): visible in background/mini-bar mode. */
    public FrameLayout backgroundPlaybackContainer;
    public BackgroundPlaybackPanel backgroundAudioUi;
    public RemotePlaybackPanel remotePlaybackWidgets;
    /**
     * True while the background audio panel replaces the full-screen player. It is saved in
     * instance state, it stops onResume from re-registering the manager's callbacks, and it makes
     * onViewCreated post a task after re-creation.
     */
    public boolean backgroundPlaybackUiVisible;
    public boolean openAsBackground;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Null until setVideoAdapter first runs with an activity and context. Most methods return
     * early or skip their work while it is null.
     */
    public ActivityVideoPlayManager videoPlayManager;
    public PlayState videoStateBeforeRefresh;
    public TitleBar titleBar;
    public FrameLayout bottomContainer;
    public View rootView;
    public OrientationEventListener orientationListener;
    public Handler handler;
    /**
     * Raw list of UriData from the arguments. initPlayback either wraps it in a new UriDataCursor
     * or writes it into the cursor already in use.
     */
    public ArrayList uriDataList;
    /**
     * Held while the storage permission request started by saveVideoCapture is pending, so the
     * capture can still be saved once the request is answered.
     */
    public Bitmap pendingCaptureBitmap = null;
    /**
     * Last quarter-turn bucket (0 to 3) reported through the orientation listener. It starts at
     * -1, so the first real reading always counts as a change.
     */
    public int phoneRotation = -1;
    public Bundle intentExtrasBundle = null;
    public Bundle extraBundle = null;
    public boolean playingWith3rd = false;
    public boolean returnFromOtherPlayer = false;
    public boolean cannotOpen = false;
    /**
     * -1 means no index was given. Both setVideoAdapter and initPlayback raise any negative index
     * to 0 before playing.
     */
    public int initialVideoIndex = -1;
    public boolean isSecure = false;
    public boolean useExoPlayer = true;
    public boolean isViewLocked = false;
    public boolean hidePlaylist = false;
    public boolean skipGuide = false;
    public boolean showControllerWhenOpen = false;
    public boolean showCastDetectionWhenOpen = false;

    /**
     * Resumes only a video in the Pause state whose controller has no stop pending. Any other
     * state, a missing manager or a missing controller leaves playback as it is. onActivityResult
     * calls this when the toolbar editor returns.
     */
    public final void resumePlaybackIfPaused() {
        ActivityVideoPlayManager playManager = videoPlayManager;
        if (playManager != null) {
            VideoPlayerController controller = playManager.playbackController;
            PlayState state = controller != null ? controller.playState : PlayState.Unknown;
            if (state == PlayState.Pause) {
                if (controller != null && controller.pendingStop) {
                    return;
                }
                if (controller != null) {
                    controller.resume(false, false);
                }
            }
        }
    }

    /**
     * Builds the file name from the yyMMdd_HHmmss pattern in the default locale, so two captures
     * taken in the same second get the same name. The public Pictures directory is created when it
     * is missing, and the actual write runs on a new thread through SaveCaptureTask.
     */
    public final void saveBitmapToGallery(Bitmap bitmap) {
        // Create file name with timestamp
        long timeMillis = System.currentTimeMillis();
        String fileName = "video_capture_"
                + new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(new Date(timeMillis))
                + ".jpg";

        // Save to public Pictures directory
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }

        File imageFile = new File(picturesDir, fileName);

        // Save bitmap to file
        new Thread(new SaveCaptureTask(this, imageFile, bitmap, fileName)).start();
    }

    /**
     * Entry point for a captured frame. A null bitmap is logged and dropped, newer platforms save
     * at once, and older ones may first need the storage permission.
     */
    public void saveVideoCapture(Bitmap bitmap) {
        if (bitmap == null) {
            LOG.error("saveVideoCapture: bitmap is null", null);
            return;
        }

        // Above Android 10 the bitmap is saved without requesting storage permission
        if (Build.VERSION.SDK_INT > 29) {
            saveBitmapToGallery(bitmap);
            return;
        }

        // On Android 10 and below, check storage permission
        if (!screenshotToast.hasPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // Save bitmap for later use after permission is granted
            pendingCaptureBitmap = bitmap;

            // Request storage permission
            screenshotToast.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new net.pubnative.lite.sdk.a_2(this), true, false);
            // Hook for subclasses. It runs right after the request starts, not after the user
            // answers it, and the default does nothing.
            onStoragePermissionRequested();
            return;
        }
        saveBitmapToGallery(bitmap);
    }

    /**
     * Binds a cursor of videos to the player and starts at initialVideoIndex, raised to 0 when
     * negative. The first call builds the title bar, manager, widgets, players and subtitle
     * binding; later calls only swap the playlist. Both paths then pick one of three outcomes:
     * restore a running background session, keep a controller already playing the same item, or
     * call playVideo. At the end extraBundle is stored on whichever controller applies.
     */
    public final void setVideoAdapter(DataCursor dataCursor, Bundle extraBundle, int initialVideoIndex) {
        this.extraBundle = extraBundle;

        int currentIndex = initialVideoIndex;
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        int itemCount = dataCursor.getCount();
        // With nothing to play, the cursor is closed here because no controller takes ownership of
        // it, and the hosting activity is finished.
        if (itemCount == 0) {
            IoUtils.closeQuietly(dataCursor);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        VideoPlayerController holderController = PlayerHolder.getInstance().player;
        // A restore is the case where the held controller runs background play on this very cursor
        // instance, which is what initPlayback passes when the screen is opened as background. In
        // that case the running session must be neither stopped nor restarted.
        boolean isRestoringBackgroundSession = holderController != null
                && holderController.backgroundPlayEnabled
                && holderController.cursor == dataCursor;
        if (isRestoringBackgroundSession) {
            LOG.debug("setVideoAdapter: Reuse adapter for background play entry, skip checkAndStop and playVideo");
        }

        ActivityVideoPlayManager playManager = videoPlayManager;
        // Used only in the checks below: playVideo is skipped when the held controller is Playing
        // the same cursor instance at the target index.
        PlayState currentState = PlayState.Playing;
        DataCursor prevCursor;
        // First call: no manager exists yet, so everything is built here. Later calls take the
        // else branch, which only swaps the playlist.
        if (playManager == null) {
            // A new manager is created below; stop an old background playback first
            if (!isRestoringBackgroundSession) {
                VideoPlayerController playerController = PlayerHolder.getInstance().player;
                if (playerController != null && playerController.backgroundPlayEnabled) {
                    LOG.debug("checkAndStopOldBackgroundPlaybackBeforeInit: New adapter set, stopping old background playback");
                    Logger2 controllerLog = VideoPlayerController.LOG;
                    controllerLog.debug("stop() called, disabling background audio");
                    playerController.backgroundPlayEnabled = false;
                    // A failure to stop the service is only logged. Pausing and the notification
                    // update still run afterwards.
                    try {
                        Context controllerContext = playerController.context;
                        if (controllerContext != null) {
                            controllerContext.stopService(new Intent(controllerContext, VideoBackgroundPlayService.class));
                            controllerLog.debug("stop() stopped VideoBackgroundPlayService");
                        }
                    } catch (Exception e) {
                        controllerLog.error("stop() error stopping service", e);
                    }
                    playerController.pause(false, false);
                    VideoPlayerController.updateNotification();
                    controllerLog.debug("stop() completed");
                }
            }

            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The title bar gets a back arrow, style 2, white title and icons, a transparent
                // background and no elevation, and window insets apply only on API 30 and later.
                // The right-button list starts empty; getExtraTitleBarButtons adds to it after
                // playback has been decided.
                ArrayList<TitleBar.MenuItem> extraButtons = new ArrayList<>();
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setLeftButton(R.drawable.th_ic_vector_arrow_back,
                        new com.bytedance.sdk.openadsdk.common.c_2(activity, 1));
                TitleBar bar = titleBar;
                configure.setStyle(2);
                bar.rightButtons = extraButtons;
                bar.titleTextColor = requireContext().getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
                bar.iconColor = requireContext().getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
                configure.applyTitleEllipsize();
                configure.setBackground(R.color.transparent);
                bar.applyWindowInsets = Build.VERSION.SDK_INT >= 30;
                bar.titleElevation = 0.0F;
                bar.backClickListener = new BackButtonListener(this);
                configure.apply();
            }

            // Read before anything is replaced, so the skip-playVideo check later compares against
            // the cursor the held controller had when this method was entered.
            prevCursor = holderController != null ? holderController.cursor : null;
            View root = rootView;

            FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                Context context = getContext();
                if (context != null) {
                    RelativeLayout relativeLayout = root.findViewById(R.id.rl_video_view);
                    videoPlayManager = new ActivityVideoPlayManager(context);
                    FullScreenVideoController newWidgetController = new FullScreenVideoController(this, root, titleBar);
                    ControllerHolder controllerHolder = new ControllerHolder(newWidgetController);
                    FrameLayout remotePlaybackContainer = root.findViewById(R.id.fl_remote_playback);
                    // The layout must contain fl_remote_playback. Without it the fragment fails at
                    // once instead of running with no remote panel.
                    if (remotePlaybackContainer == null) {
                        throw new IllegalStateException("fl_remote_playback missing from video layout");
                    }
                    RemotePlaybackPanel remotePanel = new RemotePlaybackPanel(this, remotePlaybackContainer,
                            controllerHolder);
                    remotePlaybackWidgets = remotePanel;
                    newWidgetController.remoteViews = remotePanel;
                    newWidgetController.castHolder = new CastHolder(this);
                    widgetController = newWidgetController;
                    // ensureInflated must run before viewHolder is read. A null holder afterwards
                    // is treated as a broken layout and throws.
                    remotePanel.ensureInflated();
                    PlayerOverlayController remoteWidgets = remotePanel.viewHolder;
                    if (remoteWidgets == null) {
                        throw new IllegalStateException("RemotePlaybackWidgets null after ensureInflated");
                    }
                    VideoRemotePlayView remoteContainer = remoteWidgets.remotePlayView;

                    // hidePlaylist hides both the local and the remote playlist buttons. The
                    // remote overlay also records the choice in hidePlaylistButton.
                    if (hidePlaylist) {
                        FullScreenVideoController hideController = widgetController;
                        View playlistButton = hideController.playlistButton;
                        if (playlistButton != null) {
                            playlistButton.setVisibility(View.GONE);
                        }
                        RemotePlaybackPanel remotePlaybackWidgetsPresenter = hideController.remoteViews;
                        if (remotePlaybackWidgetsPresenter != null) {
                            PlayerOverlayController overlay = remotePlaybackWidgetsPresenter.viewHolder;
                            if (overlay != null) {
                                overlay.hidePlaylistButton = true;
                                View remotePlaylistButton = overlay.playlistButtonView;
                                if (remotePlaylistButton != null) {
                                    remotePlaylistButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    ActivityVideoPlayManager playManager1 = videoPlayManager;
                    playManager1.fragmentCallback = new FragmentActions();
                    // Both players are built even when a held controller is reused. Only the
                    // branch below decides which LocalVideoPlayer the controller finally uses.
                    LocalVideoPlayer localPlayer = new LocalVideoPlayer(context, relativeLayout, useExoPlayer);
                    RemoteVideoPlayer remotePlayer = new RemoteVideoPlayer(context.getApplicationContext(),
                            remoteContainer);

                    FullScreenVideoController widgetControllerPresenter = widgetController;
                    Context appContext = playManager1.appContext;
                    Logger2 managerLog = ActivityVideoPlayManager.LOG;
                    // The controller is taken from PlayerHolder first, so playback started by an
                    // earlier screen or the background service continues. Only when the holder is
                    // empty is a new controller created, initialised and stored there.
                    playManager1.playbackController = PlayerHolder.getInstance().player;
                    if (playManager1.playbackController == null) {
                        managerLog.debug("init: Creating new Controller");
                        playManager1.playbackController = new VideoPlayerController(appContext);
                        playManager1.playbackController.init(localPlayer, remotePlayer);
                        PlayerHolder holder = PlayerHolder.getInstance();
                        holder.player = playManager1.playbackController;
                        if (holder.player == null) {
                            holder.playerClass = null;
                        }
                    } else {
                        managerLog.debug("init: Found Controller in Holder, reusing it");
                        VideoPlayerController controller = playManager1.playbackController;
                        LocalVideoPlayer oldPlayer = controller.localPlayer;
                        ViewGroup newContainer = localPlayer.container;

                        // During background playback the existing player is moved to the new container
                        if (oldPlayer != null && controller.backgroundPlayEnabled
                                && oldPlayer.playerView != null && newContainer != null
                                && newContainer != oldPlayer.container) {
                            managerLog.debug("init: Background session \u2014 reparent LocalVideoPlayer (keep decoder), no release");
                            if (oldPlayer.playerView != null && oldPlayer.container != newContainer) {
                                Logger2 playerLog = LocalVideoPlayer.LOG;
                                playerLog.debug("updateVideoViewContainer: Updating container without recreating Player");

                                // Remove from old container
                                oldPlayer.container.removeView(oldPlayer.playerView);

                                // Remove overlayView from old container if it exists
                                View overlayView = oldPlayer.overlayView;
                                if (overlayView != null) {
                                    ViewParent parent = overlayView.getParent();
                                    ViewGroup oldContainer = oldPlayer.container;
                                    if (parent == oldContainer) {
                                        oldContainer.removeView(oldPlayer.overlayView);
                                    }
                                }

                                // Add to new container
                                RelativeLayout.LayoutParams layoutParams = androidx.fragment.app.o_2.a(-1, -1,
                                        RelativeLayout.CENTER_IN_PARENT);
                                newContainer.addView(oldPlayer.playerView, layoutParams);

                                // Add overlayView to new container if it exists
                                View newOverlayView = oldPlayer.overlayView;
                                if (newOverlayView != null) {
                                    newContainer.addView(newOverlayView, layoutParams);
                                }

                                // Update container reference
                                oldPlayer.container = newContainer;

                                playerLog.debug("updateVideoViewContainer: Container updated successfully");
                            }
                            playManager1.playbackController.init(oldPlayer, remotePlayer);
                        } else if (oldPlayer != null) {
                            managerLog.debug("init: Releasing old LocalVideoPlayer before creating new one for fullscreen");
                            oldPlayer.release(null);
                            playManager1.playbackController.init(localPlayer, remotePlayer);
                        } else {
                            controller.init(localPlayer, remotePlayer);
                        }
                    }

                    // Widget wiring: the progress adapter feeds the cover view, and the saved play
                    // speed and the manager's playback listener are pushed into the widgets. The
                    // timer button and the remote bottom bar are refreshed so that they show the
                    // restored state.
                    playManager1.widgetController = widgetControllerPresenter;
                    ProgressAdapter progressAdapter = widgetControllerPresenter.progressAdapter
                            = new ProgressAdapter(playManager1);
                    widgetControllerPresenter.coverView.setVideoViewFetcher(progressAdapter);
                    PlaySpeedInfo playSpeed = PlaybackSettingsManager.getPlaySpeed(appContext);
                    FullScreenVideoController speedWidgets = (FullScreenVideoController) playManager1.widgetController;
                    speedWidgets.playbackSpeed = playSpeed;
                    speedWidgets.updatePlaySpeedLabel();
                    FullScreenVideoController listenerWidgets = (FullScreenVideoController) playManager1.widgetController;
                    listenerWidgets.playbackListener = playManager1.playbackListener;
                    listenerWidgets.updateTimerButton();

                    // Update remote presenter's bottom bar with restored status
                    RemotePlaybackPanel listenerPanel = listenerWidgets.remoteViews;
                    if (listenerPanel != null) {
                        PlayerOverlayController overlay = listenerPanel.viewHolder;
                        if (overlay != null && overlay.bottomBarView != null) {
                            overlay.bottomBarView.refresh();
                        }
                    }

                    // One subtitle controller exists per manager. It is handed to the playback
                    // controller and replaces whatever a reused controller carried from an earlier
                    // screen, after that old controller's renderer thread is quit.
                    playManager1.castManager = ZenviTiaController.getInstance();
                    if (playManager1.subtitleController == null) {
                        playManager1.subtitleController = new SubtitleController();
                    }
                    VideoPlayerController subtitleOwner = playManager1.playbackController;
                    if (subtitleOwner != null) {
                        SubtitleController subtitles = playManager1.subtitleController;
                        // A controller kept from background play drops the old screen's subtitles:
                        // their renderer's update thread is quit, as onDestroy does otherwise.
                        SubtitleController previous = subtitleOwner.subtitleController;
                        if (previous != null && previous != subtitles && previous.renderer != null && previous.renderer.updateThread != null) {
                            previous.renderer.updateThread.quitSafely();
                        }
                        subtitleOwner.subtitleController = subtitles;
                        if (subtitles != null) {
                            subtitles.listener = new PageEventNotifier(subtitleOwner);
                        }
                    }

                    // Bind the subtitle view of the new widgets to the subtitle controller
                    PlayerUiController boundWidgets = playManager1.widgetController;
                    // The renderer is made only once per subtitle controller, and the subtitle
                    // view's position is saved only while savedTopMargin is still negative.
                    // Rebinding to the current player and restarting display lets subtitles
                    // continue on a reused or a new player.
                    if (boundWidgets instanceof FullScreenVideoController) {
                        SubtitleTextView subtitleView = ((FullScreenVideoController) boundWidgets).subtitleView;
                        if (subtitleView != null) {
                            SubtitleController subtitles = playManager1.subtitleController;
                            if (subtitles != null) {
                                subtitles.subtitleView = subtitleView;
                                if (subtitles.renderer == null) {
                                    subtitles.renderer = new SubtitleRenderer(subtitleView);
                                    Logger2 subtitleLog = SubtitleController.log;
                                    subtitleLog.info("SubtitleRenderer created");
                                    subtitleView.setOnSubtitleUpdatePauseListener(new SubtitlePauseListener(subtitles));
                                    if (subtitleView.savedTopMargin < 0) {
                                        subtitleView.saveOrientationPosition();
                                        subtitleLog.info("Initializing subtitle position when view is set");
                                    }
                                }
                                PlayerController engine = playManager1.playbackController.getPlayer();
                                if (engine != null) {
                                    playManager1.subtitleController.bindPlayer(engine);
                                    playManager1.subtitleController.startDisplay();
                                    managerLog.info("SubtitleController rebound to player, subtitle display restarted");
                                }
                            }
                        }
                    }

                    // Cast detection is built inactive, with its tasks and state handler bound to
                    // this manager. It starts only when the open argument asks for it, at the end
                    // of setup.
                    CastDeviceListener castDeviceListener = new CastDeviceListener();
                    castDeviceListener.active = false;
                    castDeviceListener.context = appContext;
                    castDeviceListener.castController = ZenviTiaController.getInstance();
                    playManager1.castDetectManager = castDeviceListener;
                    castDeviceListener.detectOrKeyboardTask = new CastDetectOrKeyboardTask(playManager1, 0);
                    castDeviceListener.successTask = new CastDetectSuccessTask();
                    castDeviceListener.stateHandler = new DetectStateHandler(playManager1);
                    playManager1.extractVideoPath();

                    // The playlist goes in first, then the repeat mode from
                    // PlaybackSettingsManager is pushed to the controller and to every widget that
                    // shows it: the bottom bars, the action bar and the playlist popup.
                    videoPlayManager.setPlayList(dataCursor);
                    ActivityVideoPlayManager playManager2 = videoPlayManager;
                    RepeatMode repeatMode = PlaybackSettingsManager.getRepeatMode(context);
                    VideoPlayerController repeatController = playManager2.playbackController;
                    if (repeatController != null) {
                        repeatController.setRepeatMode(repeatMode);
                    }
                    FullScreenVideoController repeatWidgets = (FullScreenVideoController) playManager2.widgetController;
                    repeatWidgets.repeatMode = repeatMode;
                    repeatWidgets.forEachBottomBar(new RepeatModeConsumer(repeatMode));
                    VideoActionBarView actionBar = repeatWidgets.actionBar;
                    if (actionBar != null) {
                        actionBar.setVideoPlayRepeatMode(repeatMode);
                    }
                    PlaylistPopupView playlistView = repeatWidgets.playlistView;
                    if (playlistView != null) {
                        playlistView.setVideoPlayRepeatMode(repeatMode);
                    }
                    FullScreenVideoController currentWidgets = widgetController;
                    if (currentWidgets != null) {
                        currentWidgets.playManager = videoPlayManager;
                    }
                    // Callbacks are registered only after all widgets are wired.
                    // syncCurrentVideoState then pulls the controller's current state into them.
                    videoPlayManager.registerCallbacks();
                    videoPlayManager.syncCurrentVideoState();

                    // If switching to background mode was requested before init was ready, do it now
                    if (hostActivity instanceof ThVideoViewActivity && widgetController != null) {
                        ThVideoViewActivity videoActivity = (ThVideoViewActivity) hostActivity;
                        if (videoActivity.switchToBackgroundUiAfterInit) {
                            videoActivity.switchToBackgroundUiAfterInit = false;
                            new Handler(Looper.getMainLooper()).post(new xk_2(this, 3));
                        }
                    }

                    VideoPlayerController playbackController = videoPlayManager.playbackController;
                    // A running background session gets a task posted 100 ms later. Otherwise, an
                    // open-as-background request gets a task posted at once. At most one of the
                    // two is scheduled.
                    if (playbackController != null && playbackController.backgroundPlayEnabled && widgetController != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(new yk_2(2, this, playbackController), 100L);
                    } else if (openAsBackground) {
                        new Handler(Looper.getMainLooper()).post(new BackgroundOpenTask(this, 4));
                    }

                    // AB loop points are kept in the process-wide ObjectCache. Both must be
                    // present and non-negative to be restored, and they are then copied to the
                    // widgets, the controller, every bottom bar and the cover view.
                    Long restoredPointA = (Long) util.ObjectCache.getInstance().get("ab_loop_point_a");
                    Long restoredPointB = (Long) util.ObjectCache.getInstance().get("ab_loop_point_b");
                    if (restoredPointA != null && restoredPointB != null
                            && restoredPointA >= 0L && restoredPointB >= 0L) {
                        FullScreenVideoController abWidgets = widgetController;
                        if (abWidgets != null) {
                            long pointA = restoredPointA;
                            long pointB = restoredPointB;
                            abWidgets.abLoopPointA = pointA;
                            abWidgets.abLoopPointB = pointB;
                            VideoPlayerController abController = abWidgets.getPlaybackController();
                            if (abController != null) {
                                abController.abLoopStart = pointA;
                                abController.abLoopEnd = pointB;
                            }
                            abWidgets.forEachBottomBar(new SegmentRangeConsumer(pointA, pointB));
                            VideoCoverView abCoverView = abWidgets.coverView;
                            if (abCoverView != null) {
                                abCoverView.abLoopStart = pointA;
                                abCoverView.abLoopEnd = pointB;
                            }
                            // The loop view shows only for a real segment. A=5000 and B=12000
                            // shows it; A equal to B, or A greater than B, hides it even though
                            // the points stay stored.
                            if (pointA >= 0L && pointB >= 0L && pointA < pointB) abWidgets.showAbLoopView(); else abWidgets.hideAbLoopView();
                            FullScreenVideoController.logger.debug(com.google.android.gms.internal.ads.e_2.a(pointA,
                                    "AB loop restored: A=", "ms, B=").append(pointB).append("ms").toString());
                            LOG.debug("Restored AB loop in full screen: A=" + restoredPointA + "ms, B="
                                    + restoredPointB + "ms");
                        }
                    }

                    FullScreenVideoController coverWidgets = (FullScreenVideoController) videoPlayManager.widgetController;
                    VideoCoverView coverView = coverWidgets.coverView;
                    // The cover view is told to skip laying out the top and bottom bars, and it is
                    // marked local only when the widgets are in Local mode.
                    coverView.skipTopBottomBarLayout = true;
                    if (coverWidgets.playerMode == SourceType.Local) {
                        coverView.localVideo = true;
                    }

                    // Controls start hidden and are shown only when the open argument asks for it.
                    coverWidgets.hideControls(false);

                    if (showControllerWhenOpen) {
                        ((FullScreenVideoController) videoPlayManager.widgetController).showControls();
                    }
                    if (showCastDetectionWhenOpen) {
                        videoPlayManager.startCastDetection();
                    }
                }
            }

            // Restoring: the widgets sync with the running player and reload is called instead of
            // playVideo, and a task is posted to the handler 120 ms later.
            if (isRestoringBackgroundSession) {
                FullScreenVideoController restoreWidgets = widgetController;
                if (restoreWidgets != null) {
                    restoreWidgets.syncWithPlayer();
                }
                ActivityVideoPlayManager manager = videoPlayManager;
                VideoPlayerController restoreController = manager != null ? manager.playbackController : null;
                if (restoreController != null) {
                    restoreController.reload();
                    handler.postDelayed(new ub_2(this, 3), 120L);
                }
            } else if (prevCursor == dataCursor && holderController != null
                    && holderController.playState == currentState && holderController.currentIndex == currentIndex) {
                LOG.debug("setVideoAdapter: Controller already playing at target index with same adapter instance, skip playVideo to avoid re-seek");
                FullScreenVideoController restoreWidgets = widgetController;
                if (restoreWidgets != null) {
                    restoreWidgets.syncWithPlayer();
                }
            } else {
                playVideo(currentIndex);
            }

            // Buttons from subclasses are appended after playback is decided. The bar is laid out
            // again only when at least one button was added.
            List<TitleBar.MenuItem> extraTitleButtons = getExtraTitleBarButtons();
            if (!extraTitleButtons.isEmpty()) {
                TitleBar bar = titleBar;
                for (TitleBar.MenuItem item : extraTitleButtons) {
                    bar.rightButtons.add(item);
                }
                bar.updateLayout();
            }
        } else {
            // Later calls keep the manager and widgets. The new cursor goes into the existing
            // listener so callbacks map to the right items, and the same three-way choice follows,
            // with RestoreLayoutTask posted in the restore case.
            VideoPlayerController oldController = playManager.playbackController;
            prevCursor = oldController != null ? oldController.cursor : null;

            // Update PlaybackListener with new cursor so callbacks map to correct items
            playManager.setPlayList(dataCursor);

            if (isRestoringBackgroundSession) {
                FullScreenVideoController restoreWidgets = widgetController;
                if (restoreWidgets != null) {
                    restoreWidgets.syncWithPlayer();
                }
                ActivityVideoPlayManager manager = videoPlayManager;
                VideoPlayerController controller = manager != null ? manager.playbackController : null;
                if (controller != null) {
                    controller.reload();
                    handler.postDelayed(new RestoreLayoutTask(this, 2), 120L);
                }
            } else if (prevCursor == dataCursor && holderController != null
                    && holderController.playState == currentState && holderController.currentIndex == currentIndex) {
                LOG.debug("setVideoAdapter: Controller already playing at target index with same adapter instance, skip playVideo to avoid re-seek");
                FullScreenVideoController restoreWidgets = widgetController;
                if (restoreWidgets != null) {
                    restoreWidgets.syncWithPlayer();
                }
            } else {
                playVideo(currentIndex);
            }
        }

        // Unified Empty State Handling
        FullScreenVideoController controller = widgetController;
        if (controller != null) {
            View centerControls = controller.controllerContainer;
            View coverView = controller.coverView;
            View bottomBar = controller.bottomBar;
            TitleBar controllerTitleBar = controller.titleBar;

            if (itemCount == 0) {
                // Hide all controls
                if (bottomBar != null) bottomBar.setVisibility(View.GONE);

                if (controllerTitleBar != null) {
                    controllerTitleBar.setRightButtonCount(0);
                    controllerTitleBar.setTitle("");
                    controllerTitleBar.refreshButtons();
                }

                if (coverView != null) coverView.setVisibility(View.GONE);
                if (centerControls != null) centerControls.setVisibility(View.GONE);

                controller.emptyState = true;
            } else if (controller.emptyState) {
                controller.emptyState = false;

                if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }

                if (controllerTitleBar != null) {
                    TitleBar.MenuItem castButton = controller.castButton;
                    controllerTitleBar.setRightButtonCount(castButton != null && castButton.visible ? 3 : 2);
                    controllerTitleBar.refreshButtons();
                }

                if (coverView != null && coverView.getVisibility() != View.VISIBLE) {
                    coverView.setVisibility(View.VISIBLE);
                }
                if (centerControls != null && centerControls.getVisibility() != View.VISIBLE) {
                    centerControls.setVisibility(View.VISIBLE);
                }
            }
        }

        // Update extras to the correct controller (existing or new)
        ActivityVideoPlayManager manager = videoPlayManager;
        // The fallback to the held controller covers the case where no manager was built because
        // the activity or context was null.
        VideoPlayerController targetController = manager != null ? manager.playbackController
                : PlayerHolder.getInstance().player;
        if (targetController != null) {
            targetController.playExtras = extraBundle;
        }
    }

    /**
     * Swaps the full-screen player for the background audio panel. The panel is inflated on first
     * use, portrait is forced, the orientation listener is disabled, and play state and progress
     * are synced. When views are missing, the problem is logged and nothing changes. When the
     * panel is already flagged and visible, the call does nothing. isAdded must be true.
     */
    public final void showBackgroundPlaybackUi() {
        FrameLayout container = backgroundPlaybackContainer;
        View playerPart = playbackFullscreenView;
        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (container == null || playerPart == null || ui == null) {
            LOG.error("showBackgroundPlaybackUi: views not ready", null);
            return;
        }
        if (isAdded() && (!backgroundPlaybackUiVisible
                || container.getVisibility() != View.VISIBLE)) {
            backgroundPlaybackUiVisible = true;

            // Hide Full-Screen Player Overlay
            playerPart.setVisibility(View.GONE);

            // Show Background Audio Overlay
            container.setVisibility(View.VISIBLE);
            VideoViewFragment<?> host = ui.activityHost;
            ViewGroup panelContainer = ui.contentView;
            // isEnabled marks the panel as inflated. The layout is inflated once, and the
            // requested orientation is saved at that moment so restoreOrientation can bring it
            // back later.
            if (!ui.isEnabled) {
                ui.panelView = androidx.mediarouter.app.m_2.a(panelContainer, R.layout.th_fragment_background_audio,
                        panelContainer, true);
                ui.isEnabled = true;
                Activity hostActivity = host.getActivity();
                if (hostActivity != null) {
                    ui.savedOrientation = hostActivity.getRequestedOrientation();
                }
                // If inflation produced no view, the widgets are not built, but the visible flag,
                // portrait orientation and syncing below still run.
                if (ui.panelView == null) {
                    BackgroundPlaybackPanel.LOG.error("ensureInflated: initWidgets failed", null);
                } else {
                    BackgroundAudioWidgets widgets = new BackgroundAudioWidgets(ui.panelView, ui.listener);
                    ui.manager = widgets;
                    if (widgets.titleBar != null) {
                        Fragment fragment = widgets.controller;
                        Context context;
                        if (fragment != null) {
                            context = fragment.getContext();
                        } else {
                            context = widgets.rootView.getContext();
                        }
                        // The playlist button goes in at position 0 of the panel's title bar. Its
                        // label comes from the fragment when there is one, and from the root
                        // view's context otherwise.
                        if (context != null) {
                            widgets.playlistContainer = View.inflate(context, R.layout.title_button_view_playlist, null);
                            String playlistTitle = fragment != null ? fragment.getString(R.string.playlist)
                                    : context.getString(R.string.playlist);
                            TitleBar.MenuItem item = new TitleBar.MenuItem();
                            item.name = new TitleBar.Label(playlistTitle);
                            item.customView = widgets.playlistContainer;
                            item.clickListener = new PlaylistClickListener(widgets);
                            widgets.titleBar.addButton(item, 0);
                            TitleBar.Configure configure = widgets.titleBar.getConfigure();
                            configure.setLeftButton(R.drawable.th_ic_vector_arrow_back,
                                    new BackgroundBackClick(widgets, 0));
                            TitleBar bar = widgets.titleBar;
                            bar.titleTextColor = context.getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
                            bar.iconColor = context.getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
                            configure.applyTitleEllipsize();
                            configure.setStyle(1);
                            bar.applyWindowInsets = Build.VERSION.SDK_INT >= 30;
                            configure.apply();
                            BackgroundAudioView audioView = widgets.audioView;
                            if (audioView != null) {
                                audioView.setOnBackToVideoClickListener(new BackToVideoClick(widgets, 1));
                                widgets.audioView.refresh();
                            }
                        }
                    }
                    // startManagerIfReady is called right away, then again after the play-state
                    // sync, and also posted to the panel view, so it also runs once the view is
                    // attached.
                    ui.startManagerIfReady();
                    if (ui.manager != null) {
                        BackgroundAudioPlayManager audioPlayManager = ui.controller;
                        if (audioPlayManager != null) {
                            audioPlayManager.syncPlayState();
                            ui.controller.syncProgress();
                        }
                    }
                    ui.setPortraitOrientation();
                    View contentView = ui.panelView;
                    if (contentView != null) {
                        contentView.post(ui::startManagerIfReady);
                    }
                }
            }
            // From here on every call runs: the panel is flagged visible, portrait is enforced,
            // system UI is refreshed and rotation sensing is turned off while the panel shows.
            ui.isVisible = true;
            Activity activity = host.getActivity();
            // An orientation not yet captured is read from the activity.
            if (activity != null && ui.savedOrientation == Integer.MIN_VALUE) {
                ui.savedOrientation = activity.getRequestedOrientation();
            }
            ui.setPortraitOrientation();
            if (activity != null) {
                AndroidUtil.refreshSystemUi(activity);
            }
            OrientationEventListener listener = host.orientationListener;
            if (listener != null) {
                listener.disable();
                LOG.debug("disableOrientationListener: Orientation listener disabled");
            }
            ui.startManagerIfReady();
            BackgroundAudioPlayManager audioPlayManager = ui.controller;
            if (audioPlayManager != null) {
                audioPlayManager.syncPlayState();
                ui.controller.syncProgress();
            }
            Activity decorActivity = host.getActivity();
            if (decorActivity != null) {
                // A task is posted on the decor view 100 ms later, and another on this fragment's
                // root view.
                decorActivity.getWindow().getDecorView().postDelayed(new wf_2(ui, 2), 100L);
            }
            View contentView = ui.panelView;
            if (contentView != null) {
                contentView.post(ui::startManagerIfReady);
            }
            View root = rootView;
            if (root != null) {
                root.post(new sb_2(this, 3));
            }
        }
    }

    /**
     * Moves playback into a floating window and finishes the activity. The manager's callbacks are
     * removed and the manager is marked transferred first, so onDestroy leaves the controller
     * alive. Each failure path clears floatingWindowShown and re-hooks the callbacks. Nothing
     * happens when the fragment is detached or being removed.
     */
    public final void showFloatingWindow() {
        ActivityVideoPlayManager playManager = videoPlayManager;
        if (playManager == null) {
            LOG.error("showFloatingWindow but mVideoPlayManager is null", null);
            return;
        }
        if (!isDetached() && !isRemoving()) {
            floatingWindowShown = true;
            ActivityVideoPlayManager manager = videoPlayManager;
            if (manager != null) {
                Logger2 managerLog = ActivityVideoPlayManager.LOG;
                VideoPlayerController controller = manager.playbackController;
                if (controller == null) {
                    managerLog.error("unregisterCallback: Controller is null", null);
                } else {
                    controller.removePlaybackCallback(manager);
                    manager.playbackController.removeStateListener(manager);
                    managerLog.debug("unregisterCallback: Callbacks removed from Controller");
                }
                videoPlayManager.transferred = true;
            }
            ActivityVideoPlayManager currentManager = videoPlayManager;
            VideoPlayerController sleepController;
            if (currentManager != null) {
                sleepController = currentManager.playbackController;
            } else {
                sleepController = null;
            }
            // createFloatingView is the override point for subclasses that need a different window
            // class.
            FloatingVideoView floatingView = createFloatingView(AppContextHolder.appContext);
            if (floatingView == null) {
                floatingWindowShown = false;
                rehookAfterFloatingFailure();
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                floatingWindowShown = false;
                rehookAfterFloatingFailure();
                return;
            }
            FloatingWindowConfig config = new FloatingWindowConfig();
            // The config's fields as used here: timestamp = the sleep timer's end, layoutMode = its
            // minutes, autoStart = whether it runs, startXPos/startYPos = the window's width and
            // height, requestFlags = the video's index.
            // The -1 defaults mean no sleep timer. They are replaced only when a controller is
            // available.
            config.timestamp = -1L;
            config.layoutMode = -1;
            config.autoStart = false;
            VideoPlayerController viewController = videoPlayManager.playbackController;
            VideoPlayer videoView;
            if (viewController != null) {
                videoView = viewController.getVideoView();
            } else {
                videoView = null;
            }
            if (videoView == null) {
                LOG.error("Failed to get VideoView", null);
                floatingWindowShown = false;
                rehookAfterFloatingFailure();
                return;
            }
            VideoPlayerController sizeController = videoPlayManager.playbackController;
            int width;
            int height;
            // Local files use the on-screen view size and other sources use the video's own size
            // as the window's starting size.
            if ((sizeController != null ? sizeController.cursor : null).isLocalFile(getCurrentIndex())) {
                width = videoView.getView().getWidth();
                height = videoView.getView().getHeight();
            } else {
                width = videoView.getVideoWidth();
                height = videoView.getVideoHeight();
            }
            config.startXPos = width;
            config.startYPos = height;
            config.requestFlags = getCurrentIndex();
            getCurrentId();
            // Sleep timer carry-over: it counts as enabled when an end time is set or the minutes
            // are non-negative. End 0 with minutes -1 gives false; minutes 30 gives true.
            if (sleepController != null) {
                long triggerAt = sleepController.sleepTimerEndTime;
                boolean sleepEnabled = triggerAt > 0L || sleepController.sleepTimerMinutes >= 0;
                config.timestamp = triggerAt;
                config.layoutMode = sleepController.sleepTimerMinutes;
                config.autoStart = sleepEnabled;
            }
            // The window gets this activity's class and the original intent extras, and the
            // PlayRequest asks it to load the current index.
            config.targetActivity = requireActivity().getClass();
            Bundle extras = config.extras = intentExtrasBundle;
            floatingView.config = config;
            floatingView.windowWidth = config.startXPos;
            floatingView.windowHeight = config.startYPos;
            floatingView.fromPlayer = true;
            PlayRequest request = new PlayRequest();
            request.intentExtras = extras;
            request.extras = floatingView.extraBundle;
            request.index = config.requestFlags;
            // The window is shown and this activity finished only after loadData succeeds.
            // floatingWindowShown stays true, so the pause that follows leaves the video running.
            if (floatingView.loadData(request)) {
                floatingView.show();
                activity.finish();
                return;
            }
            floatingWindowShown = false;
            rehookAfterFloatingFailure();
            LOG.error("Failed to load data into floating view", null);
            return;
        }
        LOG.error("Is detached or is removing, cancel showing floating window.", null);
    }

    /**
     * Undoes the hand-off begun by showFloatingWindow. Clearing transferred lets onDestroy manage
     * the controller again, and the callbacks are re-registered and state synced as in onResume.
     */
    private void rehookAfterFloatingFailure() {
        ActivityVideoPlayManager manager = videoPlayManager;
        if (manager != null) {
            manager.transferred = false;
            manager.registerCallbacks();
            manager.syncCurrentVideoState();
        }
    }

    /**
     * Reverse of showBackgroundPlaybackUi. The full-screen player becomes visible, the saved
     * orientation is restored, the panel's audio manager stops receiving controller callbacks, and
     * the orientation listener is enabled again. Each view or manager that is null is skipped.
     */
    public final void hideBackgroundPlaybackUi() {
        backgroundPlaybackUiVisible = false;
        View container = backgroundPlaybackContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        View playerPart = playbackFullscreenView;
        if (playerPart != null) {
            playerPart.setVisibility(View.VISIBLE);
        }

        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (ui != null) {
            ui.isVisible = false;
            ui.restoreOrientation();
            BackgroundAudioPlayManager audioPlayManager = ui.controller;
            if (audioPlayManager != null) {
                Logger2 audioLog = BackgroundAudioPlayManager.LOG;
                VideoPlayerController controller = audioPlayManager.controller;
                if (controller == null) {
                    audioLog.error("unregisterCallback: Controller is null", null);
                } else {
                    controller.removePlaybackCallback(audioPlayManager);
                    audioPlayManager.controller.removeStateListener(audioPlayManager);
                    audioLog.debug("unregisterCallback: Callbacks removed from Controller");
                }
            }
        }

        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.enable();
            LOG.debug("enableOrientationListener: Orientation listener enabled");
        }
    }

    /**
     * Pauses playback and opens the toolbar editor, passing whether the current item is a
     * favourite. The request code 1003 is the one onActivityResult matches to resume playback.
     * Without an activity nothing happens; without a cursor or a valid index the favourite flag
     * stays false.
     */
    public final void openCustomToolbar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ActivityVideoPlayManager playManager = videoPlayManager;
        boolean isFavorite = false;
        if (playManager != null) {
            playManager.setPlayingState(false);
        }
        ActivityVideoPlayManager currentPlayManager = videoPlayManager;
        if (currentPlayManager != null) {
            VideoPlayerController current = currentPlayManager.playbackController;
            if (current != null) {
                DataCursor curCursor = current.cursor;
                int curIndex = current.currentIndex;
                if (curCursor != null && curIndex >= 0) {
                    isFavorite = FavoriteHelper.getFavoriteState(curCursor, curIndex).isFavorite();
                }
            }
        }
        Intent intent = new Intent(activity, CustomToolbarActivity.class);
        intent.putExtra("suppress_favorite_in_custom_toolbar", isFavorite);
        activity.startActivityForResult(intent, REQUEST_CODE_CUSTOM_TOOLBAR);
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    public void onFragmentReady() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from another player sets returnFromOtherPlayer, replays the controller's
        // current index (0 when there is no controller) and clears playingWith3rd.
        if (requestCode == REQUEST_CODE_OTHER_PLAYER) {
            returnFromOtherPlayer = true;
            ActivityVideoPlayManager playManager = videoPlayManager;
            if (playManager != null) {
                VideoPlayerController controller = playManager.playbackController;
                playVideo(controller != null ? controller.currentIndex : 0);
            }
            playingWith3rd = false;
            return;
        }
        if (requestCode == REQUEST_CODE_CUSTOM_TOOLBAR) {
            resumePlaybackIfPaused();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FullScreenVideoController playerController = widgetController;
        if (playerController != null) {
            Logger2 widgetLog = FullScreenVideoController.logger;
            VideoActionBarView actionBar = playerController.actionBar;
            SubtitleTextView subtitleView = playerController.subtitleView;
            Context context = playerController.context;
            PlaySpeedPopupView speedPopup = playerController.optionsSheet;
            // The speed popup is redrawn only while it is showing, with the same selection.
            if (speedPopup != null && speedPopup.showing) {
                List<PlaySpeedInfo> speeds = speedPopup.speedList;
                speedPopup.showSpeeds(speedPopup.selectedIndex, speeds);
            }
            PlaylistPopupView playlistView = playerController.playlistView;
            if (playlistView != null) {
                if (playlistView.adapter == null) {
                    PlaylistPopupView.logger.error("mPlaylistAdapter is null, cannot adjust layout", null);
                } else {
                    playlistView.updatePanelLayout();
                    int selectedIndex = playlistView.currentIndex;
                    // Scrolls only to an index inside the list: index 4 in a list of 3 items is
                    // skipped.
                    if (selectedIndex >= 0 && selectedIndex < playlistView.adapter.dataSource.getCount()) {
                        playlistView.playlistView.scrollToPosition(playlistView.currentIndex);
                    }
                }
            }

            // Re-layout every open subtitle sheet
            for (SubtitleSheetViewManager.SheetEntry entry : SubtitleSheetViewManager.getInstance(context).sheetStack) {
                FrameLayout sheet = entry.sheetView;
                if (sheet instanceof SubtitleSheetView) {
                    SubtitleSheetView sheetView = (SubtitleSheetView) sheet;
                    if (sheetView.adapter == null) {
                        SubtitleSheetView.LOG.error("mAdapter is null, cannot adjust layout", null);
                    } else {
                        sheetView.layoutForOrientation();
                    }
                } else if (sheet instanceof SubtitleOnlineSearchSheetView) {
                    SubtitleOnlineSearchSheetView sheetView = (SubtitleOnlineSearchSheetView) sheet;
                    if (sheetView.contentView == null) {
                        SubtitleOnlineSearchSheetView.LOG.error("mAdapter is null, cannot adjust layout", null);
                    } else {
                        sheetView.updateLayoutForOrientation();
                    }
                } else if (sheet instanceof SubtitleStyleSheetView) {
                    SubtitleStyleSheetView sheetView = (SubtitleStyleSheetView) sheet;
                    if (sheetView.panelView == null) {
                        SubtitleStyleSheetView.LOG.error("mStyleContentView is null, cannot adjust layout", null);
                    } else {
                        sheetView.updateLayoutForOrientation();
                    }
                } else if (sheet instanceof SubtitleLanguageSelectSheetView) {
                    SubtitleLanguageSelectSheetView sheetView = (SubtitleLanguageSelectSheetView) sheet;
                    if (sheetView.sheetContent == null) {
                        SubtitleLanguageSelectSheetView.logger.error("mContentView is null, cannot adjust layout", null);
                    } else {
                        sheetView.updateLayout();
                        sheetView.adjustHeight();
                        // Value 1 is Configuration.ORIENTATION_PORTRAIT. In portrait, and only
                        // with an Activity context, the sheet looks up android.R.id.content and
                        // aligns itself to it.
                        if (sheetView.getContext().getResources().getConfiguration().orientation == 1
                                && sheetView.getContext() instanceof Activity) {
                            Activity sheetActivity = (Activity) sheetView.getContext();
                            if (sheetActivity != null && (sheetView.contentRoot = sheetActivity.getWindow()
                                    .getDecorView().findViewById(android.R.id.content)) != null) {
                                sheetView.alignToContentRoot();
                            }
                        }
                    }
                } else if (sheet instanceof SubtitleFileBrowserSheetView) {
                    SubtitleFileBrowserSheetView sheetView = (SubtitleFileBrowserSheetView) sheet;
                    if (sheetView.fileAdapter == null) {
                        SubtitleFileBrowserSheetView.logger.error("mAdapter is null, cannot adjust layout", null);
                    } else {
                        sheetView.updateLayout();
                    }
                } else if (sheet instanceof SubtitleSearchResultSheetView) {
                    SubtitleSearchResultSheetView sheetView = (SubtitleSearchResultSheetView) sheet;
                    if (sheetView.resultAdapter == null) {
                        SubtitleSearchResultSheetView.LOG.error("mAdapter is null, cannot adjust layout", null);
                    } else {
                        sheetView.updateLayoutForOrientation();
                    }
                }
            }

            BookmarkSheetView bookmarkSheet = playerController.bookmarkSheet;
            if (bookmarkSheet != null) {
                bookmarkSheet.updateLayoutForOrientation();
            }
            SleepTimerSheet sleepTimerSheet = playerController.sleepTimerSheet;
            if (sleepTimerSheet != null) {
                sleepTimerSheet.updateLayout();
            }
            EqualizerSheetView equalizerSheet = playerController.settingsSheet;
            if (equalizerSheet != null) {
                equalizerSheet.applyLayout();
            }
            MoreMenuSheet moreMenu = playerController.moreMenuSheet;
            if (moreMenu != null) {
                moreMenu.adjustLayout();
            }
            // Bottom bars are refreshed only when the main bottom bar exists, and each one then
            // gets a layout refresh.
            if (playerController.bottomBar != null) {
                playerController.refreshBottomBars();
                playerController.forEachBottomBar(new LayoutRefreshConsumer());
            }
            RemotePlaybackPanel remotePanel = playerController.remoteViews;
            if (remotePanel != null) {
                PlayerOverlayController overlay = remotePanel.viewHolder;
                if (overlay != null) {
                    VideoRemotePlayView remotePlayView = overlay.remotePlayView;
                    if (remotePlayView != null) {
                        remotePlayView.refreshLayout();
                    }
                    VideoBottomBarView remoteBottomBar = overlay.bottomBarView;
                    if (remoteBottomBar != null) {
                        remoteBottomBar.adjustLayout();
                    }
                }
            }

            // The action bar is hidden in landscape and on wide screens
            boolean landscape = AndroidUtil.getScreenOrientation(context) == 2;
            float screenWidthDp = AndroidUtil.getScreenWidthDp(context);
            boolean hideActionBar = landscape || screenWidthDp >= 800.0F;
            if (actionBar != null) {
                if (hideActionBar) {
                    actionBar.setVisibility(View.GONE);
                } else if (playerController.actionBarEnabled) {
                    actionBar.setVisibility(View.VISIBLE);
                    playerController.updateActionBar();
                } else {
                    actionBar.setVisibility(View.GONE);
                }
            }
            if (subtitleView != null) {
                subtitleView.adjustForOverlays();
                widgetLog.debug("Adjusted subtitle position on orientation changed");
            }
            playerController.updateAbLoopViewLayout();
            AbLoopView abLoopView = playerController.abLoopView;
            if (abLoopView != null) {
                // The loop view is rebuilt only when its landscape flag actually flips, not on
                // every configuration change.
                boolean wasLandscape = abLoopView.landscape;
                boolean nowLandscape = AndroidUtil.getScreenOrientation(abLoopView.getContext()) == 2;
                abLoopView.landscape = nowLandscape;
                if (wasLandscape != nowLandscape) {
                    abLoopView.relayout();
                    abLoopView.refresh();
                }
                boolean portrait = AndroidUtil.getScreenOrientation(context) == 1;
                // With the loop view visible, portrait posts a task that measures its height for
                // the subtitle view, and landscape sets that height to 0.
                if (subtitleView != null && playerController.abLoopView.getVisibility() == View.VISIBLE) {
                    if (portrait) {
                        playerController.abLoopView.post(new AbLoopHeightTask(playerController, 0));
                    } else {
                        subtitleView.setABLoopViewHeight(0);
                        widgetLog.debug("Orientation changed to landscape, set ABLoopView height to 0");
                    }
                }
            }

            // Reset any zoom or pan applied to the video view
            VideoCoverView coverView = playerController.coverView;
            View videoView = playerController.getVideoView();
            // Without a video view the method stops here, so the zoom state and the action bar are
            // not reset.
            if (videoView == null) {
                return;
            }
            // Puts the view back at its layout position, unscaled, then centres the pivot so the
            // next zoom scales around the middle. The cover view's offsets and the scaled and
            // pivot flags are cleared to match, and every bottom bar gets the reset.
            videoView.setX(videoView.getLeft());
            videoView.setY(videoView.getTop());
            videoView.setPivotX(0.0F);
            videoView.setPivotY(0.0F);
            videoView.setScaleX(1.0F);
            videoView.setScaleY(1.0F);
            videoView.setPivotX(videoView.getWidth() / 2.0F);
            videoView.setPivotY(videoView.getHeight() / 2.0F);
            videoView.setScaleX(1.0F);
            videoView.setScaleY(1.0F);
            playerController.pivotSet = false;
            coverView.setMSetPivot(false);
            coverView.offsetX = 0.0F;
            coverView.offsetY = 0.0F;
            playerController.scaled = false;
            playerController.forEachBottomBar(new ResetTransformConsumer(videoView));
            if (actionBar != null) {
                actionBar.onVideoViewReset();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // registerForActivityResult must be called before the fragment is started, which is why it
        // happens in onCreate.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new LaunchResultCallback(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            uriDataList = args.getParcelableArrayList(ARGUMENT_KEY_URI_DATA_LIST);
            // Falls back to the single URI only when the list is missing or empty; with neither
            // present, uriDataList stays empty or null and initPlayback finishes the activity.
            if (uriDataList == null || uriDataList.isEmpty()) {
                UriData uriData = args.getParcelable(ARGUMENT_KEY_URI_DATA);
                if (uriData != null) {
                    uriDataList = new ArrayList<>(Collections.singletonList(uriData));
                }
            }
            isSecure = args.getBoolean(ARGUMENT_KEY_IS_SECURE);
            useExoPlayer = args.getBoolean(ARGUMENT_USE_EXO_PLAYER, true);
            hidePlaylist = args.getBoolean(ARGUMENT_KEY_HIDE_PLAYLIST);
            skipGuide = args.getBoolean(ARGUMENT_KEY_SKIP_GUIDE);
            showControllerWhenOpen = args.getBoolean(ARGUMENT_SHOW_CONTROLLER_WHEN_OPEN);
            showCastDetectionWhenOpen = args.getBoolean(ARGUMENT_SHOW_CAST_DETECTION_WHEN_OPEN);
            initialVideoIndex = args.getInt(ARGUMENT_KEY_INITIAL_VIDEO_INDEX, -1);
            args.getLong(ARGUMENT_KEY_CURRENT_ID, -1L);
            openAsBackground = args.getBoolean(ARGUMENT_OPEN_AS_BACKGROUND, false);
            intentExtrasBundle = args.getBundle(ARGUMENT_INTENT_EXTRAS_BUNDLE);
        }

        if (savedInstanceState != null) {
            String stateValue = savedInstanceState.getString(STATE_KEY_VIDEO_STATE_BEFORE_REFRESH_DATA, "");
            // The saved value is the name written by onSaveInstanceState, so it maps back through
            // valueOf. An empty string means no state, which is read as Unknown.
            videoStateBeforeRefresh = TextUtils.isEmpty(stateValue) ? PlayState.Unknown : PlayState.valueOf(stateValue);
            phoneRotation = savedInstanceState.getInt(STATE_KEY_PHONE_ROTATION);
            initialVideoIndex = savedInstanceState.getInt(STATE_KEY_CURRENT_INDEX_PREFIX);
            savedInstanceState.getLong(STATE_KEY_CURRENT_ID_PREFIX);
            playingWith3rd = savedInstanceState.getBoolean(STATE_KEY_PLAYING_WITH_3RD);
            returnFromOtherPlayer = savedInstanceState.getBoolean(STATE_KEY_RETURN_FROM_OTHER_PLAYER);
            cannotOpen = savedInstanceState.getBoolean(STATE_KEY_CANNOT_OPEN);
            isViewLocked = savedInstanceState.getBoolean(STATE_KEY_IS_VIEW_LOCKED);
            extraBundle = savedInstanceState.getBundle(STATE_KEY_EXTRA_BUNDLE);
            backgroundPlaybackUiVisible = savedInstanceState.getBoolean(STATE_KEY_BACKGROUND_PLAYBACK_UI, false);
        }

        View view = inflater.inflate(R.layout.th_fragment_video_view, container, false);
        rootView = view;

        titleBar = view.findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        bottomContainer = view.findViewById(R.id.bottom_container);
        playbackFullscreenView = view.findViewById(R.id.rl_playback_fullscreen);
        backgroundPlaybackContainer = view.findViewById(R.id.fl_background_playback);
        // The background panel exists only when the layout has its container; the other methods
        // then see a null panel and skip its work.
        if (backgroundPlaybackContainer != null) {
            backgroundAudioUi = new BackgroundPlaybackPanel(this, backgroundPlaybackContainer);
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ActivityVideoPlayManager manager = videoPlayManager;
        VideoPlayerController controller = manager != null ? manager.playbackController : null;
        if (controller != null && controller.backgroundPlayEnabled) {
            LOG.debug("onDestroy: Background audio enabled, refreshing play info");

            if (widgetController != null) {
                LOG.debug("onDestroy: Notifying player bar update");
                try {
                    // The notification refresh is tried first; if it throws, the widgets are
                    // synced with the player instead, and that failure is logged too.
                    VideoPlayerController.updateNotification();
                } catch (Exception e) {
                    LOG.error("onDestroy: Error notifying player bar update", e);
                    try {
                        widgetController.syncWithPlayer();
                    } catch (Exception e1) {
                        LOG.error("onDestroy: Error refreshing view", e1);
                    }
                }
            } else {
                LOG.error("onDestroy: mWidgetController is null!", null);
            }

            LOG.debug("onDestroy: After updating play info, title=" + controller.title + ", duration="
                    + controller.duration);

            controller.backgroundPlayEnabled = true;
            // The dying manager is removed from the controller's callbacks so the controller,
            // which keeps playing, no longer calls into this screen.
            controller.removePlaybackCallback(manager);
            controller.removeStateListener(manager);

            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.disable();
            }
        } else {
            if (manager != null) {
                Logger2 managerLog = ActivityVideoPlayManager.LOG;
                CastDeviceListener castDetect = manager.castDetectManager;
                if (castDetect != null) {
                    castDetect.stop();
                    castDetect.stateHandler = null;
                    castDetect.context = null;
                    manager.castDetectManager = null;
                }
                SubtitleController subtitles = manager.subtitleController;
                if (subtitles != null) {
                    SubtitleRenderer renderer = subtitles.renderer;
                    // Queued updates are dropped before quitSafely. join then waits at most 1000
                    // ms for the thread before the renderer lets go of the player and removes the
                    // subtitle.
                    if (renderer != null) {
                        renderer.stopUpdating();
                        Logger2 rendererLog = SubtitleRenderer.LOG;
                        Handler workHandler = renderer.updateHandler;
                        if (workHandler != null) {
                            workHandler.removeCallbacksAndMessages(null);
                            renderer.updateHandler = null;
                        }
                        HandlerThread workThread = renderer.updateThread;
                        if (workThread != null) {
                            workThread.quitSafely();
                            try {
                                renderer.updateThread.join(1000L);
                            } catch (InterruptedException e) {
                                rendererLog.error("Interrupted while waiting for work thread to quit", e);
                            }
                            renderer.updateThread = null;
                        }
                        rendererLog.info("Subtitle update work thread stopped");
                        renderer.videoPlayer = null;
                        rendererLog.info("VideoPlayer unbound from SubtitleRenderer");
                        renderer.removeSubtitle();
                        rendererLog.info("SubtitleRenderer released");
                    }
                }
                FullScreenVideoController widgets = (FullScreenVideoController) manager.widgetController;
                // Any ad loaded for the player is destroyed along with the screen.
                AdConfig.LoadedAd loadedAd = AdConfig.instance.loadedAd;
                if (loadedAd != null) {
                    AdsManager.AdHandle adHandle = loadedAd.handle;
                    if (adHandle != null) {
                        adHandle.destroy();
                    }
                }
                RemotePlaybackPanel remotePanel = widgets.remoteViews;
                if (remotePanel != null) {
                    remotePanel.release();
                    widgets.remoteViews = null;
                }
                VideoBottomBarView bottomBar = widgets.bottomBar;
                if (bottomBar != null) {
                    bottomBar.context.unregisterReceiver(bottomBar.receiver);
                }
                VideoPlayerController managerController = manager.playbackController;
                if (managerController != null) {
                    // Three cases: transferred to the floating window, left untouched; background
                    // play, unhooked and put back into the holder; neither, paused, destroyed and
                    // taken out of the holder.
                    if (manager.transferred) {
                        managerLog.debug("destroy: Controller transferred to another Manager, skip destroy");
                    } else if (managerController.backgroundPlayEnabled) {
                        managerController.removePlaybackCallback(manager);
                        manager.playbackController.removeStateListener(manager);
                        PlayerHolder holder = PlayerHolder.getInstance();
                        holder.player = manager.playbackController;
                        if (holder.player == null) {
                            holder.playerClass = null;
                        }
                        managerLog.debug("destroy: Background play enabled, unregister only (Controller put into Holder)");
                    } else {
                        try {
                            managerController.pause(true, false);
                        } catch (Exception e) {
                            managerLog.error("destroy: Error pausing controller", e);
                        }
                        manager.playbackController.destroy();
                        PlayerHolder.getInstance().takePlayer();
                        managerLog.debug("destroy: Background play not enabled, Controller destroyed and taken from Holder");
                    }
                    // The manager drops its reference in every case, so nothing on this screen can
                    // reach the controller afterwards.
                    manager.playbackController = null;
                }
            }

            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.disable();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (ui != null) {
            if (EventBus.getDefault().isRegistered(ui)) {
                EventBus.getDefault().unregister(ui);
            }
            BackgroundAudioPlayManager audioPlayManager = ui.controller;
            if (audioPlayManager != null) {
                VideoPlayerController controller = audioPlayManager.controller;
                if (controller != null && controller.backgroundPlayEnabled) {
                    BackgroundAudioPlayManager.LOG.debug("onFragmentDestroyView: Setting LocalPlayer to background (audio-only)");
                    audioPlayManager.controller.setAudioOnly(true);
                }
            }
            BackgroundAudioPlayManager releasedManager = ui.controller;
            if (releasedManager != null) {
                VideoPlayerController controller = releasedManager.controller;
                boolean backgroundPlay = controller != null && controller.backgroundPlayEnabled;
                if (controller != null) {
                    releasedManager.controller = null;
                }
                releasedManager.listener = null;
                BackgroundPlaybackPanel.LOG.debug("onHostDestroyView: Manager destroyed (background play "
                        + (backgroundPlay ? "enabled" : "not enabled") + ")");
                ui.controller = null;
            }
            ui.manager = null;
            // Clearing isEnabled means a new panel would inflate its layout again.
            // backgroundAudioUi is set to null, and onCreateView builds a fresh one for the next
            // view.
            ui.contentView.removeAllViews();
            ui.panelView = null;
            ui.isEnabled = false;
            ui.isVisible = false;
            backgroundAudioUi = null;
        }

        RemotePlaybackPanel remotePanel = remotePlaybackWidgets;
        if (remotePanel != null) {
            remotePanel.release();
            remotePlaybackWidgets = null;
        }

        FullScreenVideoController controller = widgetController;
        if (controller != null) {
            controller.remoteViews = null;
        }

        playbackFullscreenView = null;
        backgroundPlaybackContainer = null;
        // Sheets still open here (Back with background play finishes at once) leave the
        // process-wide stack, so the next player's Back is not spent on them.
        SubtitleSheetViewManager.getInstance(requireContext()).sheetStack.removeIf(entry -> entry.sheetView.getContext() == getActivity());

        super.onDestroyView();

        LOG.debug("fragment destroyed");
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.disable();
                LOG.debug("disableOrientationListener: Orientation listener disabled");
            }
        } else {
            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.enable();
                LOG.debug("enableOrientationListener: Orientation listener enabled");
            }

            // Reinitialize all subscriptions when fragment becomes visible
            if (videoPlayManager != null) {
                videoPlayManager.registerCallbacks();
                videoPlayManager.syncCurrentVideoState();
                videoPlayManager.extractVideoPath();
                videoPlayManager.refreshDownloadStatus();
                ((FullScreenVideoController) videoPlayManager.widgetController).showControls();
            }
        }
    }

    @Override
    public final void onPause() {
        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (ui != null) {
            BackgroundAudioPlayManager audioPlayManager = ui.controller;
            if (audioPlayManager != null) {
                VideoPlayerController controller = audioPlayManager.controller;
                if (controller != null && controller.backgroundPlayEnabled) {
                    BackgroundAudioPlayManager.LOG.debug("onFragmentPause: Setting LocalPlayer to background (audio-only)");
                    audioPlayManager.controller.setAudioOnly(true);
                }
            }
            if (ui.isVisible) {
                ui.restoreOrientation();
            }
        }
        super.onPause();

        ActivityVideoPlayManager manager = videoPlayManager;
        VideoPlayerController controller = manager != null ? manager.playbackController : null;
        if (controller != null && controller.backgroundPlayEnabled) {
            floatingWindowShown = false;
            return;
        }
        pauseVideoIfNeeded();
    }

    @Override
    public final void onResume() {
        super.onResume();

        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (ui != null) {
            VideoViewFragment<?> host = ui.activityHost;
            if (ui.isVisible) {
                FragmentActivity activity = host.getActivity();
                ui.setPortraitOrientation();
                if (activity != null) {
                    AndroidUtil.refreshSystemUi(activity);
                }
                OrientationEventListener listener = host.orientationListener;
                if (listener != null) {
                    listener.disable();
                    LOG.debug("disableOrientationListener: Orientation listener disabled");
                }
                ui.startManagerIfReady();
                BackgroundAudioPlayManager audioPlayManager = ui.controller;
                if (audioPlayManager != null) {
                    audioPlayManager.syncPlayState();
                    ui.controller.syncProgress();
                }
            }
        }

        // Reinitialize all subscriptions (Fragment-scoped)
        if (videoPlayManager != null && !isHidden() && !backgroundPlaybackUiVisible) {
            videoPlayManager.registerCallbacks();
            videoPlayManager.syncCurrentVideoState();
            videoPlayManager.extractVideoPath();
            videoPlayManager.refreshDownloadStatus();
        }

        if (!backgroundPlaybackUiVisible && videoPlayManager != null) {
            VideoPlayerController controller = videoPlayManager.playbackController;
            if ((controller != null ? controller.playState : PlayState.Unknown) == PlayState.Pause
                    && (controller == null || !controller.pendingStop) && controller != null) {
                controller.resume(false, false);
            }
        }

        View vRoot = rootView;
        if (vRoot != null) {
            vRoot.post(new com.vungle.ads.internal.session.b_2(this, 2));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(STATE_KEY_VIDEO_STATE_BEFORE_REFRESH_DATA, videoStateBeforeRefresh == null ? "" : videoStateBeforeRefresh.name());
        outState.putInt(STATE_KEY_CURRENT_INDEX_PREFIX, getCurrentIndex());
        outState.putLong(STATE_KEY_CURRENT_ID_PREFIX, getCurrentId());
        outState.putInt(STATE_KEY_PHONE_ROTATION, phoneRotation);
        outState.putBoolean(STATE_KEY_PLAYING_WITH_3RD, playingWith3rd);
        outState.putBoolean(STATE_KEY_RETURN_FROM_OTHER_PLAYER, returnFromOtherPlayer);
        outState.putBoolean(STATE_KEY_CANNOT_OPEN, cannotOpen);
        outState.putBoolean(STATE_KEY_IS_VIEW_LOCKED, isViewLocked);
        outState.putBundle(STATE_KEY_EXTRA_BUNDLE, extraBundle);
        outState.putBoolean(STATE_KEY_BACKGROUND_PLAYBACK_UI, backgroundPlaybackUiVisible);
    }

    @Override
    public final void onStart() {
        super.onStart();

        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (ui != null) {
            if (!EventBus.getDefault().isRegistered(ui)) {
                EventBus.getDefault().register(ui);
            }
            if (ui.isVisible) {
                ui.setPortraitOrientation();
            }
            ui.startManagerIfReady();
        }

        if (videoPlayManager != null) {
            videoPlayManager.extractVideoPath();
        }
    }

    @Override
    public final void onStop() {
        BackgroundPlaybackPanel ui = backgroundAudioUi;
        if (ui != null && EventBus.getDefault().isRegistered(ui)) {
            EventBus.getDefault().unregister(ui);
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If player is restored, destroy floating window
        FloatingVideoView floatingView = FloatingWindowHolder.floatingView;
        if (floatingView != null) {
            floatingView.dismiss();
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Show Player Guide
        if (!skipGuide) {
            // The guide launches only once: the flag is written right after it starts, whether or
            // not the user completes it.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            boolean hasShownGuide = sharedPreferences != null && sharedPreferences.getBoolean(KEY_HAS_SHOWN_VIDEO_GUIDE, false);
            if (!hasShownGuide) {
                Intent intent = new Intent(getContext(), GuideActivity.class);
                startActivity(intent);
                SharedPreferences pref = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref == null ? null : pref.edit();
                if (editor != null) {
                    editor.putBoolean(KEY_HAS_SHOWN_VIDEO_GUIDE, true);
                    editor.apply();
                }
            }
        }

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays for secure
        // content.
        if (isSecure) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // This handler uses the main looper because onViewCreated runs on the main thread;
        // refreshProgressHandler re-checks that later.
        handler = new Handler();
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public final void onOrientationChanged(int orientation) {
                if (isViewLocked) {
                    return;
                }
                // OrientationEventListener reports -1 for an unknown orientation, which this check
                // filters out together with readings from 0 to 14 degrees.
                if (Math.abs(orientation) < 15) {
                    return;
                }
                // Rounds to the nearest quarter turn: 100 gives 145 / 90 = 1, so bucket 1; 350
                // gives 395 / 90 = 4, and 4 % 4 = 0, so bucket 0.
                int rotation = (((orientation + 45) / 90) % 4);
                if (phoneRotation == rotation) {
                    return;
                }

                int configOrientation = getResources().getConfiguration().orientation;
                int requestOrientation = activity.getRequestedOrientation();
                int accelerometerRotate = Settings.System.getInt(requireContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                int userRotate = Settings.System.getInt(requireContext().getContentResolver(), "user_rotation", 0);

                LOG.debug("old phone rotation:" + phoneRotation + ", new phone rotation:" + rotation
                        + ", request orientation:" + requestOrientation
                        + ", activity orientation:" + configOrientation
                        + ", system rotate setting:" + accelerometerRotate
                        + ", user rotate setting:" + userRotate);

                // The bucket is stored before the auto-rotate check, so turns made while rotation
                // is locked still update it and are not replayed when auto-rotate is switched on.
                phoneRotation = rotation;

                // ACCELEROMETER_ROTATION is 1 only when system auto-rotate is on; otherwise the
                // requested orientation is left unchanged.
                if (accelerometerRotate != 1) {
                    return;
                }

                // Bucket 1 requests reverse landscape, bucket 3 sensor landscape, and buckets 0
                // and 2 sensor portrait.
                if (rotation == 1) {
                    LOG.debug("Changed to landscape");
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (rotation == 3) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    LOG.debug("Changed to portrait");
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }
        };
        orientationListener.enable();

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Priority order: background play finishes at once; then the more menu, open
                // subtitle sheets and a visible ad mask each take one Back press; a pending update
                // delays a task by 200 ms; anything else finishes the activity.
                ActivityVideoPlayManager playManager = videoPlayManager;
                VideoPlayerController player = playManager != null ? playManager.playbackController : null;
                if (player != null && player.backgroundPlayEnabled) {
                    Activity activityFragment = getActivity();
                    if (activityFragment != null) {
                        activityFragment.finish();
                    }
                    return;
                }
                if (playManager != null) {
                    PlayerUiController widgets = playManager.widgetController;
                    if (widgets != null) {
                        FullScreenVideoController w = (FullScreenVideoController) widgets;
                        View moreMenu = w.moreMenuSheet;
                        if (moreMenu != null && moreMenu.getVisibility() == View.VISIBLE) {
                            w.moreMenuSheet.dismiss();
                            return;
                        }
                    }
                    Context playManagerContext = playManager.appContext;
                    if (playManagerContext != null) {
                        SubtitleSheetViewManager sheetViewManager = SubtitleSheetViewManager.getInstance(playManagerContext);
                        if (sheetViewManager != null && sheetViewManager.handleBackPress()) {
                            return;
                        }
                    }
                    if (((FullScreenVideoController) playManager.widgetController).adMask.getVisibility() == View.VISIBLE) {
                        ((FullScreenVideoController) playManager.widgetController).hideAd();
                        return;
                    }
                    if (playManager.pendingUpdate) {
                        new Handler().postDelayed(new fc(playManager, 1), 200L);
                        return;
                    }
                }
                activity.finish();
            }
        };
        // Bound to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and does not act on a dead view.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        screenshotToast = new ScreenshotToast(getContext(), R.string.video_screenshot);
        screenshotToast.show();
        PlayRequest playRequest = new PlayRequest();
        playRequest.intentExtras = intentExtrasBundle;
        playRequest.extras = extraBundle;
        playRequest.index = initialVideoIndex;
        // The request carries the intent extras, the restored extra bundle and the initial index;
        // initPlayback decides from them whether playback can start.
        initPlayback(playRequest);

        // Restore sleep timer state from intent extras bundle
        if (intentExtrasBundle != null && (intentExtrasBundle.containsKey(KEY_SLEEP_TIMER_TRIGGER_AT)
                || intentExtrasBundle.containsKey(KEY_SLEEP_TIMER_DURATION)
                || intentExtrasBundle.containsKey(KEY_SLEEP_TIMER_ENABLED))
                && videoPlayManager != null) {
            // Without an explicit flag, enabled is derived: duration 30 alone gives true; trigger
            // time -1 with duration -1 gives false, and the timer is cancelled.
            boolean sleepTimerEnabled = intentExtrasBundle.getBoolean(KEY_SLEEP_TIMER_ENABLED,
                    intentExtrasBundle.getLong(KEY_SLEEP_TIMER_TRIGGER_AT, -1L) > 0L
                    || intentExtrasBundle.getInt(KEY_SLEEP_TIMER_DURATION, -1) >= 0);
            if (!sleepTimerEnabled) {
                VideoPlayerController controller = videoPlayManager.playbackController;
                if (controller != null) {
                    controller.cancelSleepTimer();
                }
                LOG.debug("restoreSleepTimerFromIntentExtras: disabled");
            } else {
                int sleepDuration = intentExtrasBundle.getInt(KEY_SLEEP_TIMER_DURATION, -1);
                long sleepTriggerAt = intentExtrasBundle.getLong(KEY_SLEEP_TIMER_TRIGGER_AT, -1L);
                ActivityVideoPlayManager playManager = videoPlayManager;
                VideoPlayerController controller = playManager.playbackController;
                if (controller != null) {
                    controller.setSleepTimerMinutes(sleepDuration);
                    playManager.playbackController.setSleepTimerEndTime(sleepTriggerAt);
                }
                LOG.debug("restoreSleepTimerFromIntentExtras: enabled, duration=" + sleepDuration + ", triggerAt=" + sleepTriggerAt);
            }
        }

        // The post runs after the current main-thread work, once playback setup above has
        // finished.
        if (backgroundPlaybackUiVisible) {
            new Handler(Looper.getMainLooper()).post(new ib_2(this, 3));
        }
    }

    /**
     * Override point so subclasses can supply their own floating window.
     */
    public FloatingVideoView createFloatingView(Context context) {
        return new FloatingVideoView(context);
    }

    /**
     * Returns -1 without a manager and 0 with a manager but no controller; otherwise the
     * controller's current index.
     */
    public final int getCurrentIndex() {
        ActivityVideoPlayManager playManager = videoPlayManager;
        if (playManager != null) {
            VideoPlayerController controller = playManager.playbackController;
            return controller != null ? controller.currentIndex : 0;
        }
        return -1;
    }

    /**
     * Returns -1 when there is no manager or no cursor; otherwise the cursor's long value at the
     * current index.
     */
    public final long getCurrentId() {
        ActivityVideoPlayManager playManager = videoPlayManager;
        if (playManager != null) {
            VideoPlayerController controller = playManager.playbackController;
            DataCursor dataCursor = controller != null ? controller.cursor : null;
            if (dataCursor != null) {
                return dataCursor.getLong(getCurrentIndex());
            }
        }
        return -1L;
    }

    /**
     * Subclasses return title bar buttons here; setVideoAdapter appends them on its first run.
     */
    public List<TitleBar.MenuItem> getExtraTitleBarButtons() {
        return new ArrayList<>();
    }

    /**
     * Opened as background, it reuses the held controller's cursor and index only when that
     * session is unreleased, in background play, and has an open, non-empty cursor; otherwise the
     * activity finishes. Normal opens need intent extras and a non-empty URI list, or the activity
     * finishes.
     */
    public void initPlayback(PlayRequest request) {
        if (openAsBackground) {
            VideoPlayerController sessionController = PlayerHolder.getInstance().player;
            if (sessionController != null && !sessionController.released
                    && sessionController.backgroundPlayEnabled) {
                DataCursor dataCursor = sessionController.cursor;
                if (dataCursor != null && !dataCursor.isClosed()) {
                    int count = dataCursor.getCount();
                    if (count > 0) {
                        int index = sessionController.currentIndex;
                        // An index outside the cursor falls back to 0: with 5 items, index 7
                        // becomes 0.
                        if (index < 0 || index >= count) {
                            index = 0;
                        }
                        setVideoAdapter(dataCursor, sessionController.playExtras, index);
                        return;
                    }
                }
            }
        }
        if (openAsBackground) {
            LOG.error("open_as_background: no recoverable session in VideoPlayerControllerHolder " +
                    "(missing controller, destroyed, background off, or adapter empty/closed); finish", null);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        if (request.intentExtras == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            LOG.debug("No intentExtrasBundle set");
            return;
        }
        if (uriDataList == null || uriDataList.isEmpty()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            LOG.debug("No ARGUMENT_KEY_URI_DATA_LIST or ARGUMENT_KEY_URI_DATA set");
            return;
        }

        int startIndex = request.index;
        if (startIndex < 0) {
            startIndex = 0;
        }

        ActivityVideoPlayManager playManager = videoPlayManager;
        VideoPlayerController controller = playManager != null ? playManager.playbackController : null;
        DataCursor currentCursor = controller != null ? controller.cursor : null;
        // The first start wraps the list in a new UriDataCursor. Later starts put the list into
        // the existing cursor and play the start index directly.
        if (currentCursor == null) {
            setVideoAdapter(new UriDataCursor(uriDataList), extraBundle, startIndex);
            return;
        }

        VideoPlayerController playManagerController = playManager != null ? playManager.playbackController : null;
        ((UriDataCursor) (playManagerController != null ? playManagerController.cursor : null)).mUriDataList = uriDataList;
        playVideo(startIndex);
    }

    public void onStoragePermissionRequested() {
    }

    /** The title bar's main action: back, as with the back arrow. */
    public void onTitleBarPrimaryAction() {
        new BackButtonListener(this).onClick(titleBar);
    }

    /** The title bar's second action: the toolbar editor. */
    public void onTitleBarSecondaryAction() {
        openCustomToolbar();
    }

    /** Hooks for screens built on this one: the video page was hidden / shown again. */
    public void onVideoPageHidden() {
    }

    public void onVideoPageShown() {
    }

    /**
     * Makes sure the handler that progress callbacks are posted to runs on the main thread, after
     * playback moved between the background service and this screen.
     */
    public final void refreshProgressHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void onControllerReady() {
    }

    public void onControllerReleased() {
    }

    public void onVideoIndexChanged(int index) {
    }

    /**
     * floatingWindowShown makes exactly one pause skip, for the finish that follows the hand-off.
     * Otherwise only a local source that is not already paused is paused, and only while the
     * activity is alive.
     */
    public final void pauseVideoIfNeeded() {
        if (floatingWindowShown) {
            floatingWindowShown = false;
            return;
        }

        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()
                && videoPlayManager != null
                && (videoPlayManager.playbackController != null ? videoPlayManager.playbackController.sourceType : SourceType.Local) == SourceType.Local
                && (videoPlayManager.playbackController != null ? videoPlayManager.playbackController.playState : PlayState.Unknown) != PlayState.Pause) {
            videoPlayManager.setPlayingState(false);
        }
    }

    /**
     * Does nothing until setVideoAdapter has created the manager.
     */
    public final void playVideo(int videoIndex) {
        LOG.debug("==> playVideo, videoIndex: " + videoIndex);
        ActivityVideoPlayManager playManager = videoPlayManager;
        if (playManager == null) {
            return;
        }
        playManager.playVideoAtIndex(videoIndex);
    }

    /**
     * Given to the manager as its fragmentCallback, so manager events can change this activity's
     * orientation and save the repeat mode.
     */
    public final class FragmentActions {
        public final VideoViewFragment<P> fragment = VideoViewFragment.this;

        public final void cancelForceLandscape() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            LOG.debug("onCancelForceLandscapeMode, , phone rotation:" + phoneRotation);
            // Leaving forced landscape always requests sensor portrait, whatever the last bucket
            // was; the bucket is only logged.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        public final void onRepeatModeChanged(RepeatMode repeatMode) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Persist the repeat mode
                Context appContext = activity.getApplicationContext();

                // The numeric value is persisted so a later read of the repeat mode can map it
                // back.
                int repeatModeValue = repeatMode.value;
                SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit.putInt(KEY_VIDEO_PLAY_REPEAT_MODE, repeatModeValue);
                        edit.apply();
                    }
                }

                // Only list repeat, single repeat and random show a toast; any other mode is saved
                // silently.
                String message = null;
                if (repeatMode == RepeatMode.RepeatList) {
                    message = activity.getString(R.string.msg_repeat_list);
                } else if (repeatMode == RepeatMode.RepeatSingle) {
                    message = activity.getString(R.string.msg_repeat_single);
                } else if (repeatMode == RepeatMode.RANDOM) {
                    message = activity.getString(R.string.msg_random);
                }
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
