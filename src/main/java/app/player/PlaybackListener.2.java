package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import analytics.AnalyticsLogger;
import app.pager.LoadCompleteCallback;
import app.pager.VideoPlayerController;
import app.tracking.EventTracker;
import app.ui2.OverlayPermissionListener;
import app.ui2.VideoViewFragment;
import common.Logger2;
import app.cursor.DataCursor;
import logging.ErrorLogger;
import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Adapter the player widget uses to reach the manager's playback controller. When there is no
 * controller, reads fall back to index 0 and a null playlist.
 */
public final class PlaybackListener implements AdResponseUtils {

    public final ActivityVideoPlayManager manager;

    public PlaybackListener(ActivityVideoPlayManager manager) {
        this.manager = manager;
    }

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
     * Opens the floating window only when overlay permission is already granted; otherwise it
     * shows a dialog first. The fragment must be attached and its context must be an Activity.
     */
    public final void requestOverlayPermission() {
        VideoViewFragment fragment = manager.fragmentCallback.fragment;
        if (!Settings.canDrawOverlays(fragment.requireContext())) {
            String message = fragment.requireContext().getResources().getString(R.string.msg_grant_permission);
            EventTracker.getInstance().trackEvent("float_permission_guidance", null);
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(fragment.requireContext());
            // 8 equals View.GONE, so the dialog has no title.
            builder.titleVisibility = 8;
            builder.message = message;
            builder.setPositiveButton(com.ironsource.adqualitysdk.sdk.R.string.ok, new OverlayPermissionListener(fragment));
            builder.setNegativeButton(com.ironsource.adqualitysdk.sdk.R.string.cancel, null);
            Dialog dialog = builder.create();
            dialog.setOwnerActivity((Activity) fragment.requireContext());
            dialog.show();
        } else {
            Logger2 fragmentLog = VideoViewFragment.LOG;
            fragment.showFloatingWindow();
        }
    }

    /**
     * The speed always goes to the controller. The widget label is refreshed here only when the
     * choice came from the settings dialog.
     */
    public final void onPlaySpeedSelected(PlaySpeedInfo selected, boolean fromSettingsDialog) {
        if (manager.playbackController != null && selected != null) {
            manager.playbackController.setSpeedInfo(selected);
        }
        if (fromSettingsDialog && selected != null) {
            FullScreenVideoController controller = (FullScreenVideoController) manager.widgetController;
            controller.playbackSpeed = selected;
            controller.refreshSpeedLabel();
        }
    }

    /**
     * The manager's playbackController must be non-null here, because it is read without a check.
     * In random mode the order's currentIndex is a position in the shuffle order, not a playlist
     * index. For example, with shuffle order [2, 0, 1], selecting item 0 stores 1.
     */
    public final void onVideoIndexSelected(int selectedIndex) {
        PlaylistOrder playOrder = manager.playbackController.playlistOrder;
        if (playOrder != null) {
            if (playOrder.isRandomMode()) {
                playOrder.currentIndex = playOrder.shuffleOrder.indexOf(selectedIndex);
            } else {
                playOrder.currentIndex = selectedIndex;
            }
        }
        manager.playVideoAtIndex(selectedIndex);
    }

    /**
     * Pauses while the user drags the seek bar. tuning stays true and seekDone stays false until
     * the seek in onProgressTuneStop completes.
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
     * Seeks once the drag ends. With no player, tuning is cleared at once and the result is
     * reported as failed.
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
     * While dragging, the position is clamped into a valid A-B loop, meaning both ends are set and
     * start < end. For example, with a loop of 10000–20000, a drag to 25000 seeks to 20000 and a
     * drag to 5000 seeks to 10000.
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
        ((FullScreenVideoController) manager.widgetController).seekTo(progressMs, true);
    }

    /**
     * Cycles through RepeatList, then RepeatSingle, then RANDOM, then back to RepeatList. With no
     * controller the current mode is taken as RepeatList, so the next mode is RepeatSingle. The
     * analytics value names the mode being switched to.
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
        ((FullScreenVideoController) manager.widgetController).resetPlaylistState();
        ((FullScreenVideoController) manager.widgetController).forEachBottomBar(new BottomBarStateUpdater());
        if (manager.fragmentCallback != null) {
            manager.fragmentCallback.onRepeatModeChanged(nextMode);
        }
    }
}
