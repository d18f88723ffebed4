/*
 * Connects one player screen's playback controller, its full-screen widget, the hosting
 * VideoViewFragment, subtitles and cast detection. registerCallbacks adds the manager to the
 * VideoPlayerController, so playback events (title, duration, position, state, errors, mode
 * changes) arrive here and are passed to the widget and the fragment. Touches on the widget come
 * back through the nested PlaybackListener, which reads the manager's fields at each call and acts
 * on the controller. The fields are public and assigned from outside; most methods cast
 * widgetController to FullScreenVideoController with no check, so it must be set, and be of that
 * type, before any event arrives. Switching between Local and Remote display always goes through
 * applyPlayMode.
 */
package app.player;

import android.app.Dialog;
import android.provider.Settings;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import analytics.AnalyticsLogger;
import app.pager.LoadCompleteCallback;
import app.ui2.OverlayPermissionListener;
import logging.ErrorLogger;
import model.SourceType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.impl.pd_2;
import com.applovin.impl.sc_2;
import com.applovin.impl.u9_2;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import com.welvelix.thvideoplayer.ui.view.LockView;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;
import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.welvelix.thvideoplayer.ui.view.VideoCoverView;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import analytics.InitCallback;
import logging.LogUtil;
import app.cast.CastCallback;
import app.cast.CastSession2;
import app.download2.DownloadedTaskController;
import app.mediaui.CommonAppDelegate;
import app.pager.PageController;
import app.pager.PageListener;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.player.ui.CastErrorDialogFragment;
import app.tracking.EventTracker;
import app.ui2.VideoViewFragment;
import app.util.AndroidUtil;
import common.AppContextHolder;
import common.Logger2;
import bookmark.BookmarkRepository;
import app.playerconfig.PlayerConfig;
import app.cursor.DataCursor;
import detect.ThreadDeviceListener;
import dlna.DlnaController;
import dlnaserver.DlnaServer;
import logutil.IntLogger;
import model.ActionParams;
import playback.CastState;
import model.PlaySpeedInfo;
import settings.PlaybackSettingsManager;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;
import playback.CastAvailability;
import playback.CastDeviceListener;
import playback.DetectTimeoutThread;
import playback.LogHolder;
import subtitle2.SubtitleController;
import subtitle2.SubtitleRenderer;
import zenvitia.controller.CastDeviceRegistry;
import zenvitia.controller.ZenviTiaController;
import app.main.EventListenerAdapter;
import widget.PanelLayoutTask;
import app.player.ui2.VideoPlayer;
import app.player.ui2.RemotePlaybackPanel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Receives controller events as PageListener and PageController; every widget, fragment and
 * controller it touches comes from the public fields below, so a null field only skips the part
 * that needs it.
 */
public final class ActivityVideoPlayManager implements PageListener, PageController {

    /**
     * Application context taken in the constructor; playVideoAtIndex uses it to stop the
     * background play service and PlaybackListener uses it to store the chosen play speed, so
     * neither depends on the activity.
     */
    public final Context appContext;
    /**
     * Shared with the nested PlaybackListener, which logs its seek events here too.
     */
    public static final Logger2 LOG = new Logger2("ActivityVideoPlayManagerImpl");

    /**
     * Link to the hosting fragment; most callbacks check it for null and then skip only their
     * fragment work, but requestOverlayPermission uses it unchecked.
     */
    public VideoViewFragment.FragmentActions fragmentCallback;

    /**
     * Declared as PlayerUiController, yet nearly every method casts it to
     * FullScreenVideoController, so it must hold one.
     */
    public PlayerUiController widgetController;

    /**
     * Its current castDevice session is released before each change of player mode.
     */
    public ZenviTiaController castManager;

    /**
     * startCastDetection returns at once while this is null; onEvent stops it when play returns to
     * Local.
     */
    public CastDeviceListener castDetectManager;

    /**
     * The playback controller; its cursor, currentIndex, A-B loop points and background flag are
     * read throughout.
     */
    public VideoPlayerController playbackController;

    /**
     * Bound to the controller's player in onLoading and onTextChanged, and fed positions from
     * onPosition.
     */
    public SubtitleController subtitleController;

    public boolean initialized;

    /**
     * While true, the next onDuration tracks cast_success once and refreshes the remote panel's
     * device name; it is cleared there, on a switch to Local, and on a remote play error.
     */
    public boolean castPending = false;

    /**
     * Built in the constructor around this manager, so it always reaches the same manager's
     * current fields.
     */
    public final PlaybackListener playbackListener;
    public boolean remoteSyncPending = false;
    /**
     * Time of the last accepted click in milliseconds; starts at 0, so the first click always
     * passes.
     */
    public long lastClickTime = 0L;

    /** The video the player shows in the background (its name and info go to the notification). */
    public ActionParams currentVideoInfo;
    /** Playback was handed to the floating window: leaving the screen keeps the controller. */
    public boolean transferred;
    /** The cast error dialog's retry replays the current video on the device. */
    public boolean retrying;
    /** A state update waits for the screen to come back. */
    public boolean pendingUpdate;

    public ActivityVideoPlayManager(Context context) {
        appContext = context.getApplicationContext();
        playbackListener = new PlaybackListener(this);
    }

    /**
     * Debounce for clicks: a click counts only when more than 200 ms passed since the last
     * accepted one, and rejected clicks don't move the mark. With lastClickTime 1000, a click at
     * 1200 is refused (difference 200) and one at 1201 is accepted and becomes the new mark.
     */
    public final boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= 200) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    /**
     * Opens the device list in the Detecting state, then, unless discovery already runs, checks
     * that casting is available, builds a new DLNA controller and server thread, asks every
     * registered CastCallback to connect with its own registry, marks the detector as detecting
     * and starts its timeout thread.
     */
    public final void startCastDetection() {
        LOG.debug("==> startTvDetection");
        CastDeviceListener detector = castDetectManager;
        if (detector == null) {
            LOG.error("CastDeviceDetectManager is null, cannot start detection", null);
            return;
        }
        // While a detection runs, only the device list is shown again; nothing is restarted.
        if (detector.detecting) {
            LOG.debug("Is detecting cast device, just show detect view, cancel current detect.");
            ((FullScreenVideoController) widgetController).showCastDevices();
            ((FullScreenVideoController) widgetController).updateCastState(CastState.Detecting);
            return;
        }
        ((FullScreenVideoController) widgetController).showCastDevices();
        ((FullScreenVideoController) widgetController).updateCastState(CastState.Detecting);
        if (detector.detecting) {
            CastDeviceListener.LOG.debug("Already detecting, skip");
            return;
        }
        // A non-zero code means casting is not available right now
        int errorCode = CastAvailability.check(detector.context);
        // On an availability error the code goes to the state handler and detecting stays false,
        // so a later call tries again.
        if (errorCode != 0) {
            DetectStateHandler callback = detector.stateHandler;
            if (callback != null) {
                callback.updateDetectState(errorCode);
            }
            return;
        }
        ZenviTiaController castController = detector.castController;
        Context context = detector.context;
        EventListenerAdapter resultHandler = new EventListenerAdapter(detector);
        // The previous DLNA controller is stopped before a new one replaces it; the new DlnaServer
        // is marked running, wired to the new controller's registry, and a ThreadDeviceListener is
        // added to that registry.
        castController.stopDlna();
        castController.dlnaController = new DlnaController();
        Object lock = DlnaServer.LOCK;
        DlnaController registry = castController.dlnaController;
        DlnaServer detectThread = new DlnaServer();
        detectThread.running = true;
        detectThread.registry = registry;
        ThreadDeviceListener deviceListener = new ThreadDeviceListener();
        registry.deviceListeners.add(deviceListener);
        castController.dlnaServer = detectThread;
        Logger2 castLog = ZenviTiaController.log;
        castLog.debug("thread is not null");
        DlnaServer currentThread = castController.dlnaServer;
        // The retry count is reset under the server thread's own monitor, the same monitor the
        // wake-up below holds.
        synchronized (currentThread) {
            currentThread.retryCount = 0;
        }
        // Wake the detection thread if it is already running, otherwise start it
        if (castController.dlnaServer.isAlive()) {
            castLog.debug("thread is alive");
            DlnaServer aliveThread = castController.dlnaServer;
            // notifyAll must be called while holding this monitor, otherwise Java throws
            // IllegalMonitorStateException.
            synchronized (aliveThread) {
                aliveThread.notifyAll();
            }
        } else {
            castLog.debug("start the thread");
            castController.dlnaServer.start();
        }
        // The listener list is raw, so each entry is cast to CastCallback when it is called.
        ArrayList finders = castController.listeners;
        int size = finders.size();
        // Each finder gets its own CastDeviceRegistry, but all share one result handler, so every
        // device found reaches the same detector.
        for (int index = 0; index < size; index++) {
            Object finder = finders.get(index);
            ((CastCallback) finder).onConnect(context, new CastDeviceRegistry(castController, resultHandler, context));
        }
        // Detecting is set only after all finders were started; an availability failure above
        // leaves it false.
        detector.detecting = true;
        // The handler's manager widget is switched to Detecting a second time here, now that
        // discovery has really begun.
        DetectStateHandler callback = detector.stateHandler;
        if (callback != null) {
            ((FullScreenVideoController) callback.activityVideoPlayManager.widgetController).updateCastState(CastState.Detecting);
        }
        // An optional task runs before the timeout thread is created and started as the last step.
        Runnable startTask = detector.detectOrKeyboardTask;
        if (startTask != null) {
            startTask.run();
        }
        (detector.timeoutThread = new DetectTimeoutThread(detector)).start();
    }

    /**
     * Does nothing without a controller. Otherwise it releases any live cast session, switches the
     * widget layout for Remote or Local, and then hands the mode to the controller; a SourceType
     * other than these two skips the layout step but still reaches switchSource.
     */
    public final void switchPlayerMode(SourceType playerMode) {
        if (playbackController == null) {
            return;
        }
        if (castManager != null) {
            CastSession2 currentDevice = castManager.castDevice;
            if (currentDevice != null) {
                currentDevice.release();
            }
        }
        if (playerMode == SourceType.Remote) {
            applyPlayMode(SourceType.Remote);
        } else if (playerMode == SourceType.Local) {
            applyPlayMode(SourceType.Local);
        }
        playbackController.switchSource(playerMode);
    }

    /**
     * Sync controller state to widget controller.
     */
    public final void syncCurrentVideoState() {
        // Brings the widget in line with the controller: fills in a missing duration, a title, the
        // list position and the play type. Example: with a null title, a cursor of 5 items and
        // currentIndex 2, the name of item 2 becomes the title and the widget shows index 2 of 5.
        VideoPlayerController controller = playbackController;
        if (controller == null || widgetController == null) {
            LOG.debug("syncCurrentVideoState: Controller or WidgetController is null");
            return;
        }
        // A duration of 0 or less means it is not known yet, so the controller is asked to prepare
        // it, and only when a cursor exists.
        if (controller.duration <= 0 && controller.cursor != null) {
            controller.prepareDuration();
        }
        String title = playbackController.title;
        if (title == null || title.isEmpty()) {
            VideoPlayerController playbackCtrl = playbackController;
            DataCursor videoList = playbackCtrl.cursor;
            int idx = playbackCtrl.currentIndex;
            if (videoList != null && idx >= 0 && idx < videoList.getCount()) {
                title = videoList.getName(idx);
            }
        }
        // An empty or missing title is not pushed, so the title bar keeps what it showed.
        if (title != null && !title.isEmpty()) {
            updateTitle(title);
        }
        VideoPlayerController playbackCtrl = playbackController;
        DataCursor videoList = playbackCtrl.cursor;
        int currentIndex = playbackCtrl.currentIndex;
        // The play order gets the current index and the list size, so next and previous work on
        // the current list length.
        if (videoList != null && currentIndex >= 0) {
            int listSize = videoList.getCount();
            if (playbackController != null) {
                PlaylistOrder playbackOrder = playbackController.playlistOrder;
                if (playbackOrder != null) {
                    playbackOrder.currentIndex = currentIndex;
                    playbackOrder.setCount(listSize);
                }
                playbackController.currentIndex = currentIndex;
            }
            ((FullScreenVideoController) widgetController).setVideoIndex(currentIndex, listSize);
        }
        // Cursor and index are read again from the controller, and the bounds are checked in full
        // before the item is used.
        int idx = currentIndex;
        if (playbackController != null) {
            videoList = playbackController.cursor;
            idx = playbackController.currentIndex;
        }
        if (playbackController != null && videoList != null && idx >= 0 && idx < videoList.getCount()) {
            // The controller's playable URI wins over the cursor's URI for the same item.
            Uri playableUri = playbackController.playableUri;
            if (playableUri == null) {
                playableUri = videoList.getUri(idx);
            }
            updatePlayType(new ActionParams(videoList.getLong(idx), playableUri, videoList.getName(idx), videoList.isLocalFile(idx), videoList.getTitle(idx), videoList.getMimeType(idx), videoList.getExtras(idx)));
        }
        LogUtil.log(androidx.mediarouter.app.m_2.b("syncCurrentVideoState: State synced - title=", title, ", index="), playbackController.currentIndex, LOG);
    }

    /**
     * Changes the widget layout between Local and Remote. A call with the mode the widget already
     * has only logs and returns, so repeated calls are cheap. Remote hides the album cover
     * container and the video view; Local hides the cover container unless background play is on.
     */
    public final void applyPlayMode(SourceType mode) {
        FullScreenVideoController controller = (FullScreenVideoController) widgetController;
        View lockView = controller.lockView;
        View controlsLayout = controller.controllerContainer;
        View videoViewLayout = controller.videoViewLayout;
        View coverContainer = controller.albumCoverLayout;
        VideoBottomBarView bottomBar = controller.bottomBar;
        TitleBar titleBar = controller.titleBar;
        VideoCoverView coverView = controller.coverView;
        VideoActionBarView actionBar = controller.actionBar;
        if (controller.playerMode == mode) {
            FullScreenVideoController.logger.debug("Mode(" + mode.toString() + ") doesn't change. Cancel update");
            return;
        }
        controller.playerMode = mode;
        VideoPlayerController playerCtrl = controller.getPlaybackController();
        boolean isBackground = playerCtrl != null && playerCtrl.backgroundPlayEnabled;
        if (mode == SourceType.Remote) {
            coverContainer.setVisibility(View.GONE);
            videoViewLayout.setVisibility(View.GONE);
        } else if (!isBackground) {
            coverContainer.setVisibility(View.GONE);
        }
        switch (mode) {
            // Local: hides the remote panel, shows the local controls, resets the cover view's
            // remote flags and re-enables the cast and more buttons.
            case Local:
                controller.inRemoteMode = false;
                RemotePlaybackPanel localPanel = controller.remoteViews;
                if (localPanel != null) {
                    localPanel.rootView.setVisibility(View.GONE);
                }
                if (controlsLayout != null) {
                    controlsLayout.setVisibility(View.VISIBLE);
                }
                coverView.inRemote = true;
                coverView.remoteLocked = true;
                coverView.setIsInRemoteMode(false);
                if (controller.castButton != null) {
                    controller.castButton.disabled = false;
                }
                if (controller.moreButton != null) {
                    controller.moreButton.disabled = false;
                }
                // At least 3 right-hand buttons: a topInset of 1 gives 3, a topInset of 5 gives 5.
                int desiredRightButtons = Math.max(controller.topInset, 3);
                titleBar.setRightButtonCount(desiredRightButtons);
                titleBar.refresh();
                // The action bar leaves remote mode only when a bottom bar exists; when it
                // doesn't, the action bar is only made visible below.
                if (bottomBar != null) {
                    bottomBar.setIsInRemoteMode(false);
                    bottomBar.refresh();
                    if (actionBar != null) {
                        actionBar.setIsInRemoteMode(false);
                        actionBar.refresh();
                    }
                }
                if (actionBar != null) {
                    actionBar.setVisibility(View.VISIBLE);
                }
                if (lockView != null) {
                    lockView.setVisibility(View.VISIBLE);
                }
                coverView.albumLayout.setVisibility(View.VISIBLE);
                controller.updateAlbumCoverVisibility();
                videoViewLayout.post(new com.applovin.impl.adview.z_2(controller, 2));
                Context localCtx = controller.context;
                boolean controlsVisible = controller.controlsVisible;
                SourceType currentMode = controller.playerMode;
                // Bars are shown again only when the controls were already visible and the mode
                // really is Local; otherwise the case ends here.
                if (!controlsVisible || currentMode != SourceType.Local) {
                    break;
                }
                VideoPlayerController playerCtrl2 = controller.getPlaybackController();
                boolean isBg = playerCtrl2 != null && playerCtrl2.backgroundPlayEnabled;
                // A locked screen keeps the title and bottom bars hidden, but the lock view below
                // is still shown.
                if (!controller.locked) {
                    titleBar.show();
                    if (bottomBar != null) {
                        bottomBar.clearAnimation();
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                    // Landscape, or a screen width of 800 dp or more, hides the action bar and
                    // refreshes the bottom bars instead. A 411 dp portrait screen keeps the action
                    // bar with fresh items; an 840 dp portrait screen hides it.
                    boolean isTabletScreen = AndroidUtil.getScreenOrientation(localCtx) == Configuration.ORIENTATION_LANDSCAPE;
                    float screenDp = AndroidUtil.getScreenWidthDp(localCtx);
                    boolean isTablet = isTabletScreen || screenDp >= 800.0F;
                    boolean hideActionButtons = isTablet;
                    if (actionBar != null) {
                        if (hideActionButtons) {
                            actionBar.setVisibility(View.GONE);
                            controller.refreshBottomBars();
                        } else {
                            actionBar.setVisibility(View.VISIBLE);
                            actionBar.setActionItems(PlayerUtils.getActionItems(localCtx, controller.getCurrentVideoInfo()));
                            controller.updateActionBar();
                        }
                    }
                    // The album layout comes back only when the cover isn't hidden and background
                    // play is off.
                    if (!controller.coverHidden && !isBg) {
                        coverView.albumLayout.setVisibility(View.VISIBLE);
                        if (controller.playbackListener != null) {
                            int currentIdx = controller.playbackListener.getCurrentIndex();
                            if (currentIdx > 0 && controller.playbackListener.getPlayList() != null && controller.playbackListener.getPlayList().getCount() > currentIdx) {
                                LogHolder.buildParams(controller.playbackListener.getPlayList(), currentIdx);
                                Logger2 coverLog = VideoCoverView.LOG;
                            }
                        }
                    }
                    if (controller.bottomBarMask != null) {
                        controller.bottomBarMask.setVisibility(View.VISIBLE);
                    }
                    if (controller.titleBarMask != null) {
                        controller.titleBarMask.setVisibility(View.VISIBLE);
                    }
                }
                if (lockView != null && lockView instanceof LockView) {
                    LockView lv = (LockView) lockView;
                    lv.clearAnimation();
                    lv.setVisibility(View.VISIBLE);
                }
                // The auto-hide timer restarts, and the A-B loop view returns only when both
                // points are 0 or more; a negative point counts as not set.
                controller.startPendingToHideControls();
                if (controller.abLoopPointA >= 0 && controller.abLoopPointB >= 0) {
                    controller.showAbLoopView();
                }
                break;
            // Remote: cancels auto-hide, hides the local controls, inflates and shows the remote
            // panel, refreshes its action items and hides the A-B loop view.
            case Remote:
                controller.inRemoteMode = true;
                controller.cancelPendingHideControls();
                if (controlsLayout != null) {
                    controlsLayout.setVisibility(View.GONE);
                }
                RemotePlaybackPanel panel = controller.remoteViews;
                // The remote panel must be set on the widget before the first switch to Remote;
                // without it this throws IllegalStateException.
                if (panel == null) {
                    throw new IllegalStateException("RemotePlaybackPanel not injected; host must call setRemotePlaybackPanel after creating the panel");
                }
                View panelView = panel.rootView;
                panel.ensureInflated();
                panelView.setVisibility(View.VISIBLE);
                // Until the panel has been laid out once, a PanelLayoutTask is posted to its
                // anchor view, so it runs after the current layout pass.
                if (!panel.laidOut) {
                    View anchor = panel.anchorView;
                    if (anchor != null) {
                        anchor.post(new PanelLayoutTask(panel, anchor, panelView, 0));
                    }
                }
                RemotePlaybackPanel remotePanel = controller.remoteViews;
                if (remotePanel != null) {
                    PlayerOverlayController overlay = remotePanel.viewHolder;
                    if (overlay != null) {
                        VideoBottomBarView remoteBottomBar = overlay.bottomBarView;
                        if (remoteBottomBar != null) {
                            FullScreenVideoController host = overlay.player.controller;
                            remoteBottomBar.setActionItems(PlayerUtils.getActionItems(host.context, host.getCurrentVideoInfo()));
                        }
                    }
                }
                if (controller.abLoopView != null) {
                    controller.abLoopView.setVisibility(View.GONE);
                }
                // With the controls visible and a remote overlay present, the remote title and
                // bottom bars (unless locked) and the center controls are shown, the hide timer
                // restarts and the method returns; otherwise showControls runs as a fallback.
                if (controller.controlsVisible) {
                    RemotePlaybackPanel visiblePanel = controller.remoteViews;
                    if (visiblePanel != null) {
                        PlayerOverlayController remoteOverlay = visiblePanel.viewHolder;
                        if (remoteOverlay != null) {
                            if (!controller.locked) {
                                TitleBar remoteTitleBar = remoteOverlay.titleBar;
                                if (remoteTitleBar != null) {
                                    remoteTitleBar.show();
                                }
                                View remoteBottomView = remoteOverlay.bottomBarView;
                                if (remoteBottomView != null) {
                                    remoteBottomView.clearAnimation();
                                    remoteBottomView.setVisibility(View.VISIBLE);
                                }
                            }
                            View centerControls = remoteOverlay.lockView;
                            if (centerControls != null) {
                                centerControls.clearAnimation();
                                centerControls.setVisibility(View.VISIBLE);
                            }
                            controller.startPendingToHideControls();
                            if (controller.abLoopPointA >= 0 && controller.abLoopPointB >= 0) {
                                controller.showAbLoopView();
                            }
                            return;
                        }
                    }
                }
                controller.showControls();
                break;
        }
    }

    /**
     * Applies the audio or video type of the item in params: first on the controller and the local
     * player, then on the widget layout, which changes only in Local mode. params must not be
     * null, since its audio flag is read before anything else.
     */
    public final void updatePlayType(ActionParams params) {
        boolean isAudio = params.audio;
        LOG.debug("FullScreenVideoPlayManagerImpl.updatePlayType: called, mediaItemData=" + (params != null ? "not null" : "null") + ", isAudio=" + isAudio);
        if (playbackController != null) {
            playbackController.audioOnly = isAudio;
            // Only a local source has a player that can switch to audio-only; a remote source
            // keeps just the controller flag.
            if (playbackController.sourceType == SourceType.Local) {
                LocalVideoPlayer videoPlayer = playbackController.localPlayer;
                if (videoPlayer != null) {
                    videoPlayer.setAudioOnly(isAudio);
                    View videoView = playbackController.localPlayer.videoView;
                    if (videoView == null) {
                        LocalVideoPlayer.LOG.debug("VideoView not created");
                    } else {
                        ((VideoPlayer) videoView).setIsBackground(playbackController.backgroundPlayEnabled);
                    }
                }
            }
        }
        FullScreenVideoController fullScreen = (FullScreenVideoController) widgetController;
        View videoViewLayout = fullScreen.videoViewLayout;
        VideoCoverView coverView = fullScreen.coverView;
        View coverContainer = fullScreen.albumCoverLayout;
        SubtitleTextView subtitleView = fullScreen.subtitleView;
        // In Remote mode the layout belongs to the remote panel, so the method stops after
        // updating the controller.
        if (fullScreen.playerMode != SourceType.Local) {
            return;
        }
        long mediaId = params.id;
        // subtitleOffset holds the last media id, -1 before the first one. With last id 10 and new
        // id 11 the A-B loop is cleared; on the first call, at -1, nothing is cleared.
        boolean videoChanged = fullScreen.subtitleOffset != -1L && fullScreen.subtitleOffset != mediaId;
        if (videoChanged) {
            fullScreen.clearAbLoop();
        }
        fullScreen.subtitleOffset = mediaId;
        VideoPlayerController ctrl = fullScreen.getPlaybackController();
        boolean isBg = ctrl != null && ctrl.backgroundPlayEnabled;
        // With a controller this is the flag set a few lines above; without one the params value
        // is used.
        boolean isAudioOnly = ctrl != null ? ctrl.audioOnly : isAudio;
        // A task runs 300 ms later only when background play is on and the item changed.
        if (isBg && videoChanged) {
            AppContextHolder.postDelayed(new u9_2(fullScreen, 1), 300L);
        }
        // Background play hides subtitles; audio then disables the fit-screen button and hides the
        // cover, and video enables it again. In the foreground, audio shows the cover container
        // with a thumbnail instead of the video view, and video shows the video view.
        if (isBg) {
            if (subtitleView != null) {
                subtitleView.setVisibility(View.GONE);
                subtitleView.setUIVisible(false);
            }
            if (isAudioOnly) {
                fullScreen.forEachBottomBar(new FitScreenButtonDisabler());
                fullScreen.coverHidden = true;
                coverView.albumLayout.setVisibility(View.GONE);
                fullScreen.hideLocked = true;
            } else {
                fullScreen.forEachBottomBar(new FitScreenButtonEnabler());
                fullScreen.coverHidden = false;
                if (fullScreen.controlsVisible) {
                    coverView.albumLayout.setVisibility(View.VISIBLE);
                }
                fullScreen.hideLocked = false;
            }
        } else if (isAudioOnly) {
            fullScreen.forEachBottomBar(new FitScreenButtonDisabler());
            fullScreen.coverHidden = true;
            coverView.albumLayout.setVisibility(View.GONE);
            coverContainer.setVisibility(View.VISIBLE);
            ThumbnailLoader.loadThumbnail(fullScreen.context, params, fullScreen.albumCover);
            videoViewLayout.setVisibility(View.GONE);
            fullScreen.hideLocked = true;
            fullScreen.setSubtitleHighlighted(false);
        } else {
            fullScreen.forEachBottomBar(new FitScreenButtonEnabler());
            fullScreen.coverHidden = false;
            if (fullScreen.controlsVisible) {
                coverView.albumLayout.setVisibility(View.VISIBLE);
            }
            coverContainer.setVisibility(View.GONE);
            videoViewLayout.setVisibility(View.VISIBLE);
            fullScreen.hideLocked = false;
        }
        // The A-B loop view returns only for foreground video with both points set; it is posted
        // to the local bottom bar, or else to the remote bottom bar when one exists.
        boolean shouldShowAbLoop = !isBg && !isAudioOnly && fullScreen.abLoopPointA >= 0 && fullScreen.abLoopPointB >= 0;
        if (shouldShowAbLoop) {
            View seekBar = fullScreen.bottomBar != null ? fullScreen.bottomBar : (fullScreen.remoteViews != null && fullScreen.remoteViews.viewHolder != null ? fullScreen.remoteViews.viewHolder.bottomBarView : null);
            if (seekBar != null) {
                seekBar.post(new sc_2(fullScreen, 2));
            }
        }
    }

    @Override
    public final void onTextChanged(String subtitlePath, boolean success) {
        LOG.debug("onSubtitleLoaded: success=" + success + ", subtitlePath=" + subtitlePath);
        if (widgetController instanceof FullScreenVideoController) {
            FullScreenVideoController fullScreenController = (FullScreenVideoController) widgetController;
            fullScreenController.setSubtitleHighlighted(success);
        }
        if (success && subtitleController != null && subtitlePath != null) {
            PlayerController player = null;
            if (playbackController != null) {
                player = playbackController.getPlayer();
            }
            if (player != null) {
                subtitleController.bindPlayer(player);
                subtitleController.startDisplay();
            }
        }
    }

    @Override
    public final void onTitle(String title) {
        updateTitle(title);
    }

    @Override
    public final void onDuration(long duration) {
        if (fragmentCallback != null) {
            fragmentCallback.fragment.onVideoPageHidden();
        }
        ((FullScreenVideoController) widgetController).setDuration(duration);
        if (castPending) {
            EventTracker.getInstance().trackEvent("cast_success", null);
            castPending = false;
            FullScreenVideoController controller = (FullScreenVideoController) widgetController;
            RemotePlaybackPanel panel = controller.remoteViews;
            if (panel != null) {
                panel.refreshDeviceName();
            }
            FullScreenVideoController.logger.debug("==============> FullScreenVideoWidgetController > hideCastLoading > ");
        }
    }

    @Override
    public final void onPosition(long currentPosition, boolean fromUser) {
        ((FullScreenVideoController) widgetController).setCurrentPosition(currentPosition, fromUser);
        if (subtitleController != null) {
            SubtitleRenderer renderer = subtitleController.renderer;
            if (renderer != null) {
                renderer.updateForPosition(currentPosition);
            }
        }
    }

    @Override
    public final void onPageChanged(int position, int error) {
        if (fragmentCallback != null) {
            Logger2 fragmentLog = VideoViewFragment.LOG;
            fragmentLog.debug("==> onVideoPlayError, position: " + position + ", errorCode: " + error);
            VideoViewFragment videoPlayFragment = fragmentCallback.fragment;
            FragmentActivity activity = videoPlayFragment.getActivity();
            if (activity == null) {
                return;
            }
            // Set before the branches, so even an ignored error leaves the fragment marked.
            videoPlayFragment.cannotOpen = true;
            if (activity.isFinishing()) {
                fragmentLog.debug("Is Finishing, just ignore the error");
            } else if (videoPlayFragment.returnFromOtherPlayer) {
                fragmentLog.debug("Is PlayingWith3rdPartyPlayer, just ignore the error");
                videoPlayFragment.returnFromOtherPlayer = false;
                ActivityVideoPlayManager fullscreenVideo = videoPlayFragment.videoPlayManager;
                if (fullscreenVideo != null) {
                    VideoPlayerController controller = fullscreenVideo.playbackController;
                    if (controller != null) {
                        PlayerController player = controller.getPlayer();
                        if (player != null) {
                            player.prepare();
                        }
                    }
                    // Goes through setPlayingState with false, the same call onLoading uses to
                    // restore a paused state.
                    videoPlayFragment.videoPlayManager.setPlayingState(false);
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), videoPlayFragment.getString(R.string.failed_to_play_the_video), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onPageCount(int totalCount) {
        if (fragmentCallback != null) {
            VideoViewFragment fragment = fragmentCallback.fragment;
            fragment.pauseVideoIfNeeded();
            fragment.onVideoPageShown();
        }
    }

    @Override
    public final void onLoading(boolean isLoading) {
        if (subtitleController != null && playbackController != null) {
            PlayerController player = playbackController.getPlayer();
            if (player != null) {
                subtitleController.bindPlayer(player);
                subtitleController.startDisplay();
                LOG.info("VideoPlayer bound to SubtitleController, started subtitle display");
            }
        }
        ((FullScreenVideoController) widgetController).loadingBar.setVisibility(View.GONE);
        if (fragmentCallback != null) {
            VideoViewFragment.LOG.debug("==> onVideoLoaded");
            VideoViewFragment fragment = fragmentCallback.fragment;
            // A Pause state saved before a refresh pauses the new load again; the saved state is
            // cleared in any case, so it applies only once.
            if (fragment.videoStateBeforeRefresh != null) {
                if (fragment.videoStateBeforeRefresh == PlayState.Pause) {
                    ActivityVideoPlayManager videoManager = fragment.videoPlayManager;
                    if (videoManager != null) {
                        videoManager.setPlayingState(false);
                    }
                }
                fragment.videoStateBeforeRefresh = null;
            }
            if (fragment.returnFromOtherPlayer) {
                fragment.returnFromOtherPlayer = false;
            }
            ActivityVideoPlayManager manager;
            // Controls are shown only when the event's flag is true.
            if (isLoading) {
                if ((manager = fragment.videoPlayManager) != null) {
                    ((FullScreenVideoController) manager.widgetController).showControls();
                }
            }
        }

        FullScreenVideoController controller = (FullScreenVideoController) widgetController;
        VideoCoverView coverView = controller.coverView;
        Context context = controller.context;
        // All widget refreshing below needs the widget's playback listener; without it only the
        // steps above run.
        if (controller.playbackListener != null) {
            ActionParams params = LogHolder.buildParams(controller.playbackListener.getPlayList(), controller.playbackListener.getCurrentIndex());
            CommonAppDelegate.VideoPlayerCallbacks callbacks = PlayerConfig.components.videoCallbacks;
            // Favorite status is read from the downloaded-task database by media id; a missing
            // task counts as not favorite.
            if (callbacks != null && callbacks.isFavoriteAvailable(context, params)) {
                long videoId = params.id;
                DownloadedTaskData task = DownloadedTaskController.getInstance(callbacks.appContext).database.getTask(videoId);
                controller.isFavorite = task != null && task.favorite;
                controller.setFavorite(controller.isFavorite);
            }
            // A new repository is built on every load, and the bookmarks are loaded and handed to
            // all bottom bars and the cover view.
            controller.bookmarkRepository = new BookmarkRepository(context);
            controller.loadBookmarks();
            controller.forEachBottomBar(new BookmarksConsumer2(controller));
            coverView.setBookmarks(controller.bookmarks);
            controller.updateBookmarkButton();
            if (controller.playbackListener != null) {
                // Without a subtitle controller the subtitle button is unhighlighted; otherwise
                // its settings load through a callback that owns the widget update.
                if (controller.playbackListener.manager.subtitleController == null) {
                    controller.setSubtitleHighlighted(false);
                } else {
                    controller.playbackListener.manager.subtitleController.loadSettings(new SubtitleSettingsCallback(controller));
                }
            }
            VideoPlayerController player = controller.getPlaybackController();
            if (player != null) {
                // A-B points are copied from the controller to every view that shows them. Start
                // 5000 and end 12000 highlight the button; a start of -1 unhighlights it, hides
                // the loop view and restarts auto-hide.
                long loopStart = player.abLoopStart;
                long loopEnd = player.abLoopEnd;
                controller.abLoopPointA = loopStart;
                controller.abLoopPointB = loopEnd;
                controller.setAbLoopHighlighted(loopStart >= 0 && loopEnd >= 0);
                controller.forEachBottomBar(new ProgressRangeConsumer(loopStart, loopEnd));
                coverView.abLoopStart = (loopStart);
                coverView.abLoopEnd = (loopEnd);
                BookmarkSheetView sheet = controller.bookmarkSheet;
                if (sheet != null) {
                    sheet.loopStart = loopStart;
                    sheet.loopEnd = loopEnd;
                    sheet.updateSeekBarVisibility();
                    sheet.refreshSeekBars();
                }
                if (controller.abLoopView != null) {
                    controller.abLoopView.pointA = (loopStart);
                    controller.abLoopView.pointB = (loopEnd);
                    controller.abLoopView.refresh();
                    if (loopStart < 0 || loopEnd < 0) {
                        controller.hideAbLoopView();
                    }
                }
                if (loopStart < 0 || loopEnd < 0) {
                    controller.startPendingToHideControls();
                }
            }
            controller.syncWithPlayer();
            controller.updateAlbumCoverVisibility();
        }
    }

    @Override
    public final void onError(int position) {
        if (fragmentCallback != null) {
            VideoViewFragment videoPlayFragment = fragmentCallback.fragment;
            if (videoPlayFragment.titleBar != null) {
                videoPlayFragment.titleBar.refresh();
            }
            VideoViewFragment.LOG.debug("Set mask view visible");

            videoPlayFragment.onVideoIndexChanged(position);
        }
        DataCursor videoList = playbackController != null ? playbackController.cursor : null;
        if (videoList != null) {
            int listSize = videoList.getCount();
            ((FullScreenVideoController) widgetController).setVideoIndex(position, listSize);
        }
    }

    @Override
    public final void onStateUpdate(PlaySpeedInfo speedInfo) {
        LOG.debug("onPlaySpeedChanged: playSpeed=".concat(speedInfo != null ? speedInfo.label : "null"));
        if (widgetController != null && speedInfo != null) {
            FullScreenVideoController controller = (FullScreenVideoController) widgetController;
            controller.playbackSpeed = speedInfo;
            controller.updatePlaySpeedLabel();
        }
    }

    @Override
    public final boolean isPaused() {
        if (fragmentCallback != null) {
            VideoViewFragment fragment = fragmentCallback.fragment;
            ActivityVideoPlayManager manager = fragment.videoPlayManager;
            VideoPlayerController ctrl = manager != null ? manager.playbackController : null;
            boolean isBackground = ctrl != null && ctrl.backgroundPlayEnabled;
            if (isBackground) {
                return false;
            }
            LifecycleOwner activity = fragment.getActivity();
            // RESUMED is the highest lifecycle state, so only RESUMED passes; a STARTED activity
            // counts as paused.
            boolean isActive = (activity != null) ? activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 : fragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
            if (!isActive) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onSizeChanged(int left, int top) {
        if (fragmentCallback != null) {
            fragmentCallback.fragment.onFragmentReady();
        }
    }

    @Override
    public final void onAdStatus(int adPositionType) {
    }

    @Override
    public final void onEvent(SourceType playerMode) {
        if (!(widgetController instanceof FullScreenVideoController) || ((FullScreenVideoController) widgetController).playerMode != playerMode) {
            if (castManager != null) {
                CastSession2 currentDevice = castManager.castDevice;
                if (currentDevice != null) {
                    currentDevice.release();
                }
            }
            applyPlayMode(playerMode);
        }
        // Stop detecting when switching to Local
        if (playerMode == SourceType.Local) {
            if (castDetectManager != null && castDetectManager.detecting) {
                castDetectManager.stop();
            }
            castPending = false;
        }
        if (playbackController != null) {
            playbackController.prepareDuration();
        }
    }

    @Override
    public final void onMetadata(RepeatMode repeatMode) {
        if (fragmentCallback != null) {
            fragmentCallback.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public final boolean isPageValid(int errorCode) {
        castPending = false;
        if (fragmentCallback != null) {
            IntLogger.log("==============> VideoPlayManagerCallbackImpl > onRemotePlayError > errorCode: ", errorCode, VideoViewFragment.LOG);
            FullScreenVideoController controller = fragmentCallback.fragment.widgetController;
            Bundle bundle = new Bundle();
            CastErrorDialogFragment dialogFragment = new CastErrorDialogFragment();
            dialogFragment.setArguments(bundle);
            VideoViewFragment hostFragment = controller.fragment;
            dialogFragment.showSafely(hostFragment, "CastErrorDialogFragment");
            return true;
        }
        return false;
    }

    @Override
    public final void onReady(boolean isMuted) {
        pd_2.c("onVolumeChanged: isMuted=", isMuted, LOG);
    }

    @Override
    public final void release() {
        if (fragmentCallback != null) {
            Activity activity = fragmentCallback.fragment.getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onStateChanged(PlayState state, boolean forcePlay) {
        ((FullScreenVideoController) widgetController).setPlayState(state, forcePlay);
    }

    @Override
    public final void onFinished() {
        if (widgetController instanceof FullScreenVideoController) {
            ((FullScreenVideoController) widgetController).updateTimerButton();
        }
    }

    @Override
    public final void refresh() {
    }

    /**
     * Pauses the video through the controller.
     */
    public final void setPlayingState(boolean isPlaying) {
        // The flag goes through unchanged as pause's first argument, with true as the second; the
        // shown callers pass false.
        if (playbackController != null) {
            playbackController.pause(isPlaying, true);
        }
    }

    /**
     * Plays the item at index. On a real switch of item (old index 0 or more and different),
     * another controller still playing in the background from PlayerHolder is stopped first: its
     * flag is cleared, VideoBackgroundPlayService is stopped and it is paused. Example: index 3 to
     * 4 with another controller in the holder stops it; index 3 to 3 skips the check.
     */
    public final void playVideoAtIndex(int index) {
        if (playbackController == null) {
            return;
        }
        if (widgetController instanceof FullScreenVideoController) {
            int previousIndex = playbackController.currentIndex;
            if (previousIndex >= 0 && previousIndex != index) {
                String message = InitCallback.appendValues(previousIndex, index, "Video switched from index ", " to ", " (AB save/restore in Controller)");
                LOG.debug(message);
                VideoPlayerController bgController = PlayerHolder.getInstance().player;
                // The identity check leaves this screen's own controller playing in the
                // background.
                if (bgController != null && bgController.backgroundPlayEnabled && bgController != playbackController) {
                    LOG.debug("playVideoAtIndex: Different Controller in Holder, stopping old background playback");
                    bgController.backgroundPlayEnabled = false;
                    Context context = appContext;
                    if (context != null) {
                        Intent intent = new Intent(context, VideoBackgroundPlayService.class);
                        context.stopService(intent);
                    }
                    bgController.pause(true, false);
                }
            }
        }
        playbackController.playIndex(index);
    }

    /**
     * Reads the current item's favorite flag from the downloaded-task database again, as onLoading
     * does; nothing happens without a widget, a playlist or an index of 0 or more.
     */
    public final void refreshDownloadStatus() {
        if (widgetController != null) {
            FullScreenVideoController widget = (FullScreenVideoController) widgetController;
            if (widget.playbackListener != null && widget.playbackListener.getPlayList() != null && widget.playbackListener.getCurrentIndex() >= 0) {
                ActionParams mediaParams = LogHolder.buildParams(widget.playbackListener.getPlayList(), widget.playbackListener.getCurrentIndex());
                CommonAppDelegate.VideoPlayerCallbacks callbacks = PlayerConfig.components.videoCallbacks;
                if (callbacks != null && callbacks.isFavoriteAvailable(widget.context, mediaParams)) {
                    long videoId = mediaParams.id;
                    DownloadedTaskData task = DownloadedTaskController.getInstance(callbacks.appContext).database.getTask(videoId);
                    widget.isFavorite = task != null && task.favorite;
                    widget.setFavorite(widget.isFavorite);
                }
            }
        }
    }

    /**
     * Extract video identifier for subtitle loading.
     */
    public final void extractVideoPath() {
        // Every path ends with syncWithPlayer, including when the controller, subtitles or a valid
        // index are missing.
        if (playbackController == null || subtitleController == null) {
            ((FullScreenVideoController) widgetController).syncWithPlayer();
            return;
        }
        DataCursor playlist = playbackController.cursor;
        int currentIndex = playbackController.currentIndex;
        if (playlist == null || currentIndex < 0 || currentIndex >= playlist.getCount()) {
            ((FullScreenVideoController) widgetController).syncWithPlayer();
            return;
        }
        ActionParams mediaData = LogHolder.buildParams(playlist, currentIndex);
        if (!mediaData.audio) {
            Uri videoUri = mediaData.uri;
            String groupId = null;
            BaseBundle extras = mediaData.extras;
            if (extras != null) {
                groupId = extras.getString("groupId");
            }
            String videoPath = null;
            if (videoUri != null) {
                videoPath = "file".equals(videoUri.getScheme()) ? videoUri.getPath() : videoUri.toString();
            }
            // With a groupId in the extras the key becomes a JSON object holding groupId and, when
            // known, videoPath.
            if (groupId != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("groupId", groupId);
                    if (videoPath != null) {
                        jsonObject.put("videoPath", videoPath);
                    }
                    LOG.debug("extractVideoPath: jsonObject = " + jsonObject.toString());
                    videoPath = jsonObject.toString();
                } catch (JSONException ignored) {
                    // Keep the plain video path when the JSON can't be built
                }
            }
            // A null or empty key is never sent to the subtitle controller.
            if (videoPath != null && !videoPath.isEmpty()) {
                subtitleController.updateForVideo(videoPath);
            }
        }
        ((FullScreenVideoController) widgetController).syncWithPlayer();
    }

    public final void registerCallbacks() {
        // Must run after playbackController is set; without it only an error is logged and no
        // events arrive.
        if (playbackController == null) {
            LOG.error("registerCallback: Controller is null", null);
            return;
        }
        playbackController.addListener(this);
        playbackController.addController(this);
        LOG.debug("registerCallback: Callbacks added to Controller");
    }

    /**
     * Hands the list to the controller, then, when the playlist popup is visible, shows it again
     * with the controller's list, keeping the popup's own index and repeat mode.
     */
    public final void setPlayList(DataCursor playList) {
        if (playbackController != null) {
            playbackController.setPlayList(playList);
        }

        FullScreenVideoController controller = (FullScreenVideoController) widgetController;
        if (controller.playlistView != null && controller.playlistView.getVisibility() == View.VISIBLE) {
            DataCursor playlist = controller.playbackListener.getPlayList();
            PlaylistPopupView pv = controller.playlistView;
            pv.showPlaylist(playlist, pv.currentIndex, pv.repeatMode);
        }
    }

    public final void updateTitle(String title) {
        // Sets the title on the local title bar and, when present, the remote one; during
        // background play a task follows 200 ms later.
        FullScreenVideoController controller = (FullScreenVideoController) widgetController;
        controller.titleBar.setTitle(title);
        if (controller.remoteViews != null && controller.remoteViews.viewHolder != null && controller.remoteViews.viewHolder.titleBar != null) {
            controller.remoteViews.viewHolder.titleBar.setTitle(title);
        }
        VideoPlayerController player = controller.getPlaybackController();
        boolean isBackgroundPlaying = player != null && player.backgroundPlayEnabled;
        if (isBackgroundPlaying) {
            FullScreenVideoController.logger.debug("setTitle: Background playback enabled, updating notification with new title: " + title);
            AppContextHolder.postDelayed(new u9_2(controller, 1), 200L);
        }
    }

    /** Auto-hide of the controls off (a menu is open) or on again. */
    public final void setAutoHideEnabled(boolean enabled) {
        // Casting null gives null, so the check works even without a widget; hideLocked is always
        // the opposite of enabled.
        FullScreenVideoController controller = (FullScreenVideoController) widgetController;
        if (controller == null) {
            return;
        }
        controller.hideLocked = !enabled;
        if (enabled) {
            controller.startPendingToHideControls();
        } else {
            controller.cancelPendingHideControls();
        }
    }

    public final void setCurrentVideoInfo(ActionParams videoInfo) {
        currentVideoInfo = videoInfo;
    }

    /** The stop item: playback ends and the player screen closes. */
    public final void stopPlayback() {
        // Stop runs before the activity is finished, and only when each object exists.
        if (playbackController != null) {
            playbackController.stop(true, false);
        }
        if (fragmentCallback != null && fragmentCallback.fragment.getActivity() != null) {
            fragmentCallback.fragment.getActivity().finish();
        }
    }

    /**
     * Handles the widget's touch actions; every method reads the manager's fields at call time, so
     * it sees a controller or widget set after it was built.
     */
    public static final class PlaybackListener implements AdResponseUtils {

        public final ActivityVideoPlayManager manager;

        public PlaybackListener(ActivityVideoPlayManager manager) {
            this.manager = manager;
        }

        /**
         * With no controller the index falls back to 0 and the playlist to null.
         */
        public final int getCurrentIndex() {
            return manager.playbackController != null
                    ? manager.playbackController.currentIndex
                    : 0;
        }

        public final DataCursor getPlayList() {
            return manager.playbackController != null
                    ? manager.playbackController.cursor
                    : null;
        }

        /**
         * Needs manager.fragmentCallback to be set, as it is used unchecked. Without the overlay
         * permission a tracked guide dialog asks for it, with OK going to
         * OverlayPermissionListener; with it the floating window opens directly.
         */
        public final void requestOverlayPermission() {
            VideoViewFragment fragment = manager.fragmentCallback.fragment;
            if (!Settings.canDrawOverlays(fragment.requireContext())) {
                String message = fragment.requireContext().getResources().getString(R.string.msg_grant_permission);
                EventTracker.getInstance().trackEvent("float_permission_guidance", null);
                BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(fragment.requireContext());
                // 8 equals View.GONE.
                builder.titleVisibility = 8;
                builder.message = message;
                builder.setPositiveButton(com.ironsource.adqualitysdk.sdk.R.string.ok, new OverlayPermissionListener(fragment));
                builder.setNegativeButton(com.ironsource.adqualitysdk.sdk.R.string.cancel, null);
                Dialog dialog = builder.create();
                // The fragment's context is cast to Activity, so the fragment must be attached to
                // an activity.
                dialog.setOwnerActivity((Activity) fragment.requireContext());
                dialog.show();
            } else {
                Logger2 fragmentLog = VideoViewFragment.LOG;
                fragment.showFloatingWindow();
            }
        }

        /**
         * The speed always goes to the controller. The widget label is refreshed, and the speed stored
         * for the next videos, only when the choice came from the settings dialog.
         */
        public final void onPlaySpeedSelected(PlaySpeedInfo selected, boolean fromSettingsDialog) {
            // A null choice changes nothing at all.
            if (manager.playbackController != null && selected != null) {
                manager.playbackController.setSpeedInfo(selected);
            }
            if (fromSettingsDialog && selected != null) {
                FullScreenVideoController controller = (FullScreenVideoController) manager.widgetController;
                controller.playbackSpeed = selected;
                controller.updatePlaySpeedLabel();
                PlaybackSettingsManager.setPlaySpeed(manager.appContext, selected);
            }
        }

        public final void onVideoIndexSelected(int selectedIndex) {
            // playbackController is used without a null check here. In random mode the order's
            // playlist is searched for the chosen index and that position becomes currentIndex:
            // order 2, 0, 1 and a choice of 1 give 2. Otherwise the choice is the index itself.
            PlaylistOrder playOrder = manager.playbackController.playlistOrder;
            if (playOrder != null) {
                if (playOrder.isRandomMode()) {
                    playOrder.currentIndex = playOrder.playlist.indexOf(selectedIndex);
                } else {
                    playOrder.currentIndex = selectedIndex;
                }
            }
            manager.playVideoAtIndex(selectedIndex);
        }

        /**
         * Start of a seek-bar drag: when a player exists it is paused and the controller marked as
         * tuning with the seek not done; a local source also moves to Pause with false as the
         * second argument.
         */
        public final void onProgressTuneStart(long startMs) {
            ErrorLogger.log("==> onProgressTunedStart, millis:", startMs, ActivityVideoPlayManager.LOG);
            VideoPlayerController playbackController = manager.playbackController;
            if (playbackController != null) {
                PlayerController player = playbackController.getPlayer();
                if (player != null) {
                    player.pause();
                    playbackController.tuning = true;
                    playbackController.seekDone = false;
                    if (playbackController.sourceType == SourceType.Local) {
                        playbackController.setStateFromPage(PlayState.Pause, false);
                    }
                }
            }
        }

        /**
         * End of a drag: seeks to stopMs with a LoadCompleteCallback holding the controller, the
         * result object and the target. Without a player, tuning is cleared here at once and the
         * result object is given false.
         */
        public final void onProgressTuneStop(long stopMs) {
            ErrorLogger.log("==> onProgressTunedStop, millis: ", stopMs, ActivityVideoPlayManager.LOG);
            VideoPlayerController playbackController = manager.playbackController;
            if (playbackController != null) {
                com.google.android.gms.ads.internal.util.client.a_2 seekResult = new com.google.android.gms.ads.internal.util.client.a_2();
                PlayerController player = playbackController.getPlayer();
                if (player != null) {
                    player.seekWithCallback(stopMs, new LoadCompleteCallback(playbackController, seekResult, stopMs));
                } else {
                    playbackController.tuning = false;
                    seekResult.a(false);
                }
            }
        }

        /**
         * During a drag the position is clamped to a valid A-B loop (both points 0 or more, start
         * before end). With loop 5000 to 12000, 15000 becomes 12000 and 2000 becomes 5000; equal
         * points don't clamp.
         */
        public final void onProgressTuning(long progressMs) {
            ErrorLogger.log("onProgressTuning, millis: ", progressMs, ActivityVideoPlayManager.LOG);
            VideoPlayerController playbackController = manager.playbackController;
            if (playbackController != null) {
                long loopStart = playbackController.abLoopStart;
                long loopEnd = playbackController.abLoopEnd;
                if (loopStart >= 0 && loopEnd >= 0 && loopStart < loopEnd) {
                    progressMs = Math.max(loopStart, Math.min(progressMs, loopEnd));
                }
            }
            if (playbackController != null) {
                playbackController.seekTo(progressMs);
            }
            ((FullScreenVideoController) manager.widgetController).setCurrentPosition(progressMs, true);
        }

        /** The A-B panel's points changed: the controller and the player loop between them from now on. */
        public final void onAbLoopChanged() {
            // The loop view is read unchecked, so it must exist whenever the widget and controller
            // do. Its points go to the widget and the controller, the button is highlighted when
            // both are 0 or more, and every bottom bar gets the range.
            FullScreenVideoController controller = (FullScreenVideoController) manager.widgetController;
            VideoPlayerController playbackController = manager.playbackController;
            if (controller == null || playbackController == null) {
                return;
            }
            controller.abLoopPointA = controller.abLoopView.pointA;
            controller.abLoopPointB = controller.abLoopView.pointB;
            playbackController.abLoopStart = controller.abLoopPointA;
            playbackController.abLoopEnd = controller.abLoopPointB;
            controller.setAbLoopHighlighted(controller.abLoopPointA >= 0 && controller.abLoopPointB >= 0);
            controller.forEachBottomBar(new LoopRangeConsumer(controller.abLoopPointA, controller.abLoopPointB));
        }

        /** The rotate item: turns the player between portrait and landscape. */
        public final void handleMenuAction() {
            // No-op without an activity; any orientation other than landscape, including square or
            // undefined, switches to landscape.
            VideoViewFragment fragment = manager.fragmentCallback != null ? manager.fragmentCallback.fragment : null;
            android.app.Activity activity = fragment != null ? fragment.getActivity() : null;
            if (activity != null) {
                boolean landscape = activity.getResources().getConfiguration().orientation
                        == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
                activity.setRequestedOrientation(landscape ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        /**
         * Cycles the repeat mode list, single, random, list. Without a controller the current mode
         * counts as list, so the next is single. The tracked result names the mode being entered:
         * repeat, shuffle or list.
         */
        public final void onRepeatModeToggled() {
            VideoPlayerController playbackController = manager.playbackController;
            RepeatMode currentMode = playbackController != null ? playbackController.repeatMode : RepeatMode.RepeatList;
            RepeatMode nextMode = RepeatMode.RepeatSingle;
            if (currentMode == RepeatMode.RepeatList) {
                AnalyticsLogger.logEvent("result", "repeat", EventTracker.getInstance(), "click_play_order");
            } else if (currentMode == RepeatMode.RepeatSingle) {
                AnalyticsLogger.logEvent("result", "shuffle", EventTracker.getInstance(), "click_play_order");
                nextMode = RepeatMode.RANDOM;
            } else {
                AnalyticsLogger.logEvent("result", "list", EventTracker.getInstance(), "click_play_order");
                nextMode = RepeatMode.RepeatList;
            }
            // The new mode goes to the controller, then to the widget, its bottom bars, action bar
            // and playlist popup, and finally the popups and bottom bar state are refreshed.
            if (manager.playbackController != null) {
                manager.playbackController.setRepeatMode(nextMode);
            }
            FullScreenVideoController controller = (FullScreenVideoController) manager.widgetController;
            controller.repeatMode = nextMode;
            controller.forEachBottomBar(new RepeatModeConsumer(nextMode));
            if (controller.actionBar != null) {
                controller.actionBar.setVideoPlayRepeatMode(nextMode);
            }
            if (controller.playlistView != null) {
                controller.playlistView.setVideoPlayRepeatMode(nextMode);
            }
            ((FullScreenVideoController) manager.widgetController).refreshPopups();
            ((FullScreenVideoController) manager.widgetController).forEachBottomBar(new BottomBarStateUpdater());
        }
    }
}
