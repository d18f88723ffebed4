/*
 * Connects the player that keeps playing in the background to the background-audio panel. The
 * player is taken once from PlayerHolder's singleton at construction, and registerCallbacks hooks
 * this object into it as both listener and controller. Player events then refresh the panel, and
 * release unhooks it. The widgets field is assigned from outside; until it is set, every sync and
 * event update does nothing.
 */
package app.player;

import android.content.Context;

import app.pager.PageController;
import app.pager.PageListener;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import common.Logger2;
import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;

/**
 * Ties the background-audio panel (BackgroundAudioWidgets) to the player that plays on in the
 * background (the VideoPlayerController held by PlayerHolder): the player's events update the
 * panel, and the panel's controls reach the player.
 */
public final class BackgroundAudioPlayManager implements PageListener, PageController {
    public static final Logger2 LOG = new Logger2("BackgroundAudioPlayManager");

    public final Context appContext;
    public VideoPlayerController controller;
    public BackgroundAudioWidgets widgets;
    public Object listener;

    public BackgroundAudioPlayManager(Context context) {
        // The application context is kept, so the manager holds no reference to the screen that
        // created it.
        this.appContext = context.getApplicationContext();
        // Read only once; a player placed in PlayerHolder later is not seen, and every method
        // checks for null.
        this.controller = PlayerHolder.getInstance().player;
    }

    public void registerCallbacks() {
        if (controller == null) {
            LOG.error("registerCallback: Controller is null", null);
            return;
        }
        controller.addListener(this);
        controller.addController(this);
    }

    /** Keeps the player in background play (audio only, with its notification) before a control acts. */
    public void ensureBackgroundPlayback() {
        // The switch happens only when background play is off, so it is not repeated on every
        // control.
        if (controller != null && !controller.backgroundPlayEnabled) {
            controller.setBackgroundMode(true, true);
        }
    }

    public void syncPlayState() {
        if (widgets == null) {
            return;
        }
        widgets.updatePlayPauseButtons();
        // The visualizer runs only in the Playing state; a paused or finished player, or no player
        // at all, stops it.
        widgets.setVisualizerPlaying(controller != null && controller.playState == PlayState.Playing);
    }

    public void syncProgress() {
        if (widgets == null || controller == null) {
            return;
        }
        widgets.setDuration(controller.duration);
        widgets.onPlaybackProgress(controller.position, false);
    }

    /** Shows the current video's state: play state, progress, repeat mode, skip, favourite, playlist position, title. */
    public void syncCurrentVideoState() {
        if (widgets == null || controller == null) {
            return;
        }
        // Play state and progress are synced first, then the buttons and playlist position, and
        // the title last through onTitle.
        syncPlayState();
        syncProgress();
        widgets.updateRepeatMode();
        widgets.updateSkipButtons();
        widgets.updateFavoriteButton();
        widgets.updatePlaylistPosition(controller.currentIndex, controller.getCount());
        onTitle(controller.title);
    }

    @Override
    public void onPageChanged(int position, int error) {
        // A page change here carries only an error code, which is logged.
        LOG.error("Background play error: " + error, null);
    }

    @Override
    public void onPosition(long position, boolean seeking) {
        if (widgets != null) {
            // The panel's own userSeeking flag is passed instead of the seeking argument, so the
            // panel's drag state decides how the position is shown.
            widgets.onPlaybackProgress(position, widgets.userSeeking);
        }
    }

    @Override
    public void onTextChanged(String text, boolean hasText) {
    }

    @Override
    public void onLoading(boolean loading) {
    }

    @Override
    public void onError(int position) {
        // After an error the whole panel is rebuilt from the controller's current state.
        syncCurrentVideoState();
    }

    @Override
    public void onMetadata(RepeatMode repeatMode) {
        if (widgets != null) {
            widgets.updateRepeatMode();
            widgets.updateSkipButtons();
        }
    }

    @Override
    public void onDuration(long duration) {
        if (widgets != null) {
            widgets.setDuration(duration);
        }
    }

    @Override
    public void onStateChanged(PlayState state, boolean flag) {
        syncPlayState();
    }

    @Override
    public void onAdStatus(int status) {
    }

    @Override
    public void onReady(boolean ready) {
    }

    @Override
    public void onStateUpdate(PlaySpeedInfo playSpeedInfo) {
        if (widgets != null && playSpeedInfo != null) {
            widgets.setSpeedLabel(playSpeedInfo.label);
        }
    }

    @Override
    public void onTitle(String title) {
        if (widgets != null && widgets.titleBar != null) {
            widgets.titleBar.setTitle(title);
        }
    }

    @Override
    public void onFinished() {
        syncPlayState();
        if (widgets != null) {
            widgets.updateTimerButton();
        }
    }

    @Override
    public void onPageCount(int count) {
        if (widgets != null && controller != null) {
            // The new count is paired with the controller's current index.
            widgets.updatePlaylistPosition(controller.currentIndex, count);
            widgets.updateSkipButtons();
        }
    }

    @Override
    public void onEvent(SourceType sourceType) {
    }

    @Override
    public boolean isPaused() {
        // With no player, the panel treats playback as paused.
        return controller == null || controller.playState != PlayState.Playing;
    }

    @Override
    public void refresh() {
        syncCurrentVideoState();
    }

    @Override
    public void release() {
        if (controller != null) {
            // Only the controller hooks are removed; the widgets reference stays set.
            controller.removePlaybackCallback(this);
            controller.removeStateListener(this);
        }
    }

    @Override
    public boolean isPageValid(int page) {
        // Valid pages run from 0 to count minus 1; with 3 items, pages 0, 1 and 2 pass and 3
        // fails.
        return controller != null && page >= 0 && page < controller.getCount();
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }
}
