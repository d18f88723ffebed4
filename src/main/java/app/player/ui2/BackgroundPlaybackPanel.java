/*
 * Connects a video fragment to a background audio play manager and its widgets, and changes the
 * host activity's requested orientation. startManagerIfReady calls initManager, which builds a
 * BackgroundAudioPlayManager from the fragment's context and keeps it only if that manager's
 * player controller reports ready. A kept manager is cross-linked with any widgets already set,
 * then has its callbacks registered and its state synced. The event bus delivers
 * BackgroundAudioPlayInfoEvent on the main thread, and each event resyncs the current manager.
 */
package app.player.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.Logger2;
import app.pager.VideoPlayerController;
import audio.BackgroundAudioPlayInfoEvent;
import app.player.BackgroundAudioPlayManager;
import app.player.BackgroundAudioWidgets;
import app.ui2.VideoViewFragment;

public final class BackgroundPlaybackPanel {
    public static final Logger2 LOG = new Logger2("BackgroundPlaybackPanel");
    /**
     * Holds the same fragment as listener; both are assigned from one constructor argument.
     */
    public final VideoViewFragment activityHost;
    public final ViewGroup contentView;
    public BackgroundAudioPlayManager controller;
    public boolean isEnabled = false;
    public boolean isVisible = false;
    public final VideoViewFragment<?> listener;
    public BackgroundAudioWidgets manager;
    public View panelView;
    /** Integer.MIN_VALUE until captured: 0 is the platform's landscape. */
    public int savedOrientation = Integer.MIN_VALUE;

    public BackgroundPlaybackPanel(VideoViewFragment<?> videoViewFragment, ViewGroup viewGroup) {
        this.listener = videoViewFragment;
        this.contentView = viewGroup;
        this.activityHost = videoViewFragment;
    }

    /**
     * Returns false and leaves controller null when there is no context or the controller is not
     * ready, so a later startManagerIfReady call tries again.
     */
    public final boolean initManager() {
        Context context = this.listener.getContext();
        Logger2 logger = LOG;
        if (context == null) {
            logger.d("initManager: context is null", null);
            return false;
        }
        this.controller = new BackgroundAudioPlayManager(context);
        VideoPlayerController playerController = this.controller.controller;
        if (playerController == null || !playerController.ready) {
            logger.c("initManager: Controller not ready yet, will retry");
            // Dropping the half-built manager keeps controller null, which is the condition
            // startManagerIfReady checks before it retries.
            this.controller = null;
            return false;
        }
        BackgroundAudioWidgets backgroundAudioWidgets = this.manager;
        // Links widgets and manager in both directions so each can reach the other, then refreshes
        // the favorite button from the new manager.
        if (backgroundAudioWidgets != null) {
            this.controller.widgets = backgroundAudioWidgets;
            backgroundAudioWidgets.playManager = this.controller;
            backgroundAudioWidgets.updateFavoriteButton();
        }
        logger.c("initManager: Manager initialized");
        return true;
    }

    public final void restoreOrientation() {
        Activity activity2 = this.listener.getActivity();
        // Does nothing without an activity or before savedOrientation is captured.
        if (activity2 != null && this.savedOrientation != Integer.MIN_VALUE) {
            activity2.setRequestedOrientation(this.savedOrientation);
            StringBuilder sb = new StringBuilder("restoreOrientation: ");
            sb.append(this.savedOrientation);
            LOG.c(sb.toString());
        }
    }

    public final void startManagerIfReady() {
        // Short-circuit order matters: initManager runs only when no manager exists yet and the
        // panel is enabled. If it succeeds while manager is null, controller stays set without
        // registered callbacks, and later calls skip because controller is no longer null.
        if (this.controller == null && this.isEnabled && initManager() && this.manager != null) {
            BackgroundAudioPlayManager backgroundAudioPlayManager = this.controller;
            if (backgroundAudioPlayManager != null) {
                backgroundAudioPlayManager.registerCallbacks();
                this.controller.syncCurrentVideoState();
            }
        }
    }

    public final void setPortraitOrientation() {
        Activity activity2 = this.listener.getActivity();
        if (activity2 != null) {
            // Forces portrait whatever the sensor reports; restoreOrientation undoes this only
            // once savedOrientation holds a captured value.
            activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LOG.c("setPortraitOrientation: PORTRAIT");
        }
    }

    /**
     * controller stays null until initManager succeeds, so events that arrive earlier are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundAudioPlayInfoUpdate(BackgroundAudioPlayInfoEvent backgroundAudioPlayInfo) {
        BackgroundAudioPlayManager backgroundAudioPlayManager = this.controller;
        if (backgroundAudioPlayManager != null) {
            backgroundAudioPlayManager.syncCurrentVideoState();
        }
    }
}
