/*
 * Connects the video player controller to the floating window. As a PageListener it receives
 * position, duration, state and loading events, mirrors them onto the FloatingPlayerView overlay,
 * and resizes the FloatingVideoView window once the video's dimensions are known.
 * playbackController, playerRef and floatingView are not assigned in this class and may be null,
 * so most methods copy them into locals and check them first. If a resize fails before dimensions
 * exist, resumePending stays set, and a later positive onPosition or the resumeTask posted by
 * onLoading retries it.
 */
package floating.player;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import analytics.AnalyticsLogger;
import analytics.InitCallback;

import app.cursor.DataCursor;
import app.pager.PageController;
import app.pager.PageListener;
import app.pager.VideoPlayerController;
import app.player.ui2.FloatingVideoView;
import app.player.ui2.VideoPlayer;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.util.DensityUtils;

import com.applovin.impl.cc_2;
import com.applovin.impl.pd_2;
import com.welvelix.common.ui.view.HorizontalProgressBar;

import common.LogHolder;

import common.Logger2;

import playback.FloatingSize;
import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;

public final class FloatingVideoPlayManagerImpl implements PageListener, PageController {
    public static final Logger2 LOG = new Logger2("FloatingVideoPlayManagerImpl");

    public final Context appContext;
    public VideoPlayerController playbackController;
    public FloatingVideoView.ViewHolder playerRef;  // holder for the FloatingVideoView (floating window)
    public FloatingPlayerView floatingView;  // control overlay on the floating window
    public final Handler mainHandler;
    public boolean pausedByUser;
    public long lastProgress = 0;
    public long lastDuration = 0;
    /**
     * Set when a resize failed because the video had no size yet; it is cleared by the next
     * updateVideoSize that succeeds.
     */
    public boolean resumePending = false;
    /**
     * True after refreshProgress ran for a user seek; onPosition then stops overwriting position
     * and draws that target on the bar.
     */
    public boolean seeking = false;

    /**
     * Pushes the controller's play state to the overlay only when it is Playing or Pause; any
     * other state, or a missing view or controller, is skipped.
     */
    public final class ProgressSyncRunnable implements Runnable {
        @Override
        public final void run() {
            final FloatingPlayerView fv = floatingView;
            if (fv == null) return;
            final VideoPlayerController controller = playbackController;
            if (controller == null) return;
            final PlayState ps = controller.playState;
            if (ps != PlayState.Playing && ps != PlayState.Pause) return;
            fv.updatePlayState(ps);
        }
    }

    public final ProgressSyncRunnable progressTask = new ProgressSyncRunnable();

    /**
     * A single retry posted 250 ms after onLoading fails to size the window; if it fails too,
     * resumePending stays set for onPosition to retry.
     */
    public final class ResumeCheckRunnable implements Runnable {
        @Override
        public final void run() {
            final VideoPlayerController controller = playbackController;
            if (controller == null || playerRef == null) return;
            if (updateVideoSize()) resumePending = false;
        }
    }

    public final ResumeCheckRunnable resumeTask = new ResumeCheckRunnable();

    public FloatingVideoPlayManagerImpl(final Context ctx) {
        // Keeping the application context means the manager holds no reference to the caller's
        // activity.
        this.appContext = ctx.getApplicationContext();
        // A Handler built with no arguments uses the constructing thread's looper, so the
        // constructor must run on a thread that has one.
        this.mainHandler = new Handler();
    }

    @Override
    public final void onPosition(final long progress, final boolean isChanged) {
        final FloatingPlayerView fv = floatingView;
        if (!seeking) {
            position = progress;
        }
        if (fv != null) {
            fv.position = progress;
            final HorizontalProgressBar bar = fv.playProgressBar;
            final long duration = fv.duration;
            // Until a positive duration is known, the bar is left as it is.
            if (duration > 0) {
                // While seeking, the bar shows the seek target rather than the player's position;
                // setMax(100) makes the value a share out of 100.
                bar.setProgress(LogHolder.percentOf(seeking ? position : progress, duration));
                bar.setMax(100);
            }
            // AB loop: once point B is reached, jump back to point A
            if (!isChanged) {
                final long loopStart = fv.abLoopStart;
                if (loopStart >= 0) {
                    final long loopEnd = fv.abLoopEnd;
                    if (loopEnd >= 0 && loopStart < loopEnd && progress >= loopEnd) {
                        FloatingPlayerView.LOG.debug(com.google.android.gms.internal.ads.e_2.a(progress, "AB loop: reached point B (",
                                "ms), jumping to point A (").append(fv.abLoopStart).append("ms)").toString());
                        final EnlargeToggle toggle = fv.enlargeToggle;
                        // The seek goes through EnlargeToggle.seekTo, which forwards it to the
                        // controller if one exists.
                        if (toggle != null) toggle.seekTo(fv.abLoopStart);
                    }
                }
            }
        }
        // A resize left pending is retried on each positive position until updateVideoSize
        // succeeds.
        if (progress <= 0 || !resumePending) return;
        if (updateVideoSize()) resumePending = false;
    }

    /**
     * Stores the duration on the overlay and redraws the bar from the overlay's last position; a
     * duration of 0 or less is only stored.
     */
    @Override
    public final void onDuration(final long progress) {
        final FloatingPlayerView fv = floatingView;
        if (fv != null) {
            fv.duration = progress;
            final HorizontalProgressBar bar = fv.playProgressBar;
            if (progress > 0) {
                bar.setProgress(LogHolder.percentOf(fv.position, progress));
                bar.setMax(100);
            }
        }
    }

    /**
     * Only logs the new speed, writing the text null when speed is null.
     */
    @Override
    public final void onStateUpdate(final PlaySpeedInfo speed) {
        androidx.fragment.app.o_2.c(new StringBuilder("onPlaySpeedChanged: playSpeed="), speed != null ? speed.label : "null", LOG);
    }

    @Override
    public final void onAdStatus(final int state) {
        final Integer value = state;
        if (floatingView != null) {
            value.longValue();
        }
    }

    @Override
    public final void onReady(final boolean isMuted) {
        pd_2.c("onVolumeChanged: isMuted=", isMuted, LOG);
    }

    @Override
    public final void onPageCount(final int count) {
    }

    /**
     * Refreshes page info only when both the overlay and the controller's cursor exist.
     */
    @Override
    public final void onError(final int index) {
        final VideoPlayerController controller = playbackController;
        final DataCursor adapter = controller != null ? controller.cursor : null;
        final FloatingPlayerView fv = floatingView;
        if (fv != null && adapter != null) {
            adapter.getCount();
            fv.refreshPageInfo();
        }
    }

    /**
     * Passes the new state straight to the overlay, if there is one.
     */
    @Override
    public final void onStateChanged(final PlayState state, final boolean isPlaying) {
        final PlayState ps = state;
        final FloatingPlayerView fv = floatingView;
        if (fv != null) fv.updatePlayState(ps);
    }

    @Override
    public final void onMetadata(final RepeatMode mode) {
    }

    @Override
    public final void onSizeChanged(final int width, final int height) {
    }

    @Override
    public final void onTitle(final String title) {
    }

    @Override
    public final void onFinished() {
    }

    /**
     * Takes the same steps whatever the loading flag is: it clears the overlay's queue, hides the
     * spinner, shows the cover when the overlay's showCover is set, and then tries to size the
     * window.
     */
    @Override
    public final void onLoading(final boolean loading) {
        final FloatingPlayerView fv = floatingView;
        if (fv != null) {
            // Passing null removes every callback and message queued on the overlay's handler, not
            // just one of them.
            fv.handler.removeCallbacksAndMessages(null);
            fv.loadingView.setVisibility(View.GONE);
            if (fv.showCover) fv.coverView.setVisibility(View.VISIBLE);
        }
        final VideoPlayerController controller = playbackController;
        if (controller != null) {
            // A runnable built from this manager is posted 120 ms later, but only while a
            // controller is attached.
            mainHandler.postDelayed(new cc_2(this, 4), 120);
        }
        // When the size is not known yet, the resize is marked pending and one retry is scheduled
        // in 250 ms; removing resumeTask first keeps repeated loading events from stacking several
        // retries.
        if (!updateVideoSize()) {
            resumePending = true;
            mainHandler.removeCallbacks(resumeTask);
            mainHandler.postDelayed(resumeTask, 250);
        }
    }

    @Override
    public final void onTextChanged(final String text, final boolean isRtl) {
    }

    /**
     * Every source-type event makes the controller reload the player; the type is not inspected.
     */
    @Override
    public final void onEvent(final SourceType type) {
        final VideoPlayerController controller = playbackController;
        if (controller != null) controller.reloadPlayer();
    }

    @Override
    public final void onPageChanged(final int position, final int total) {
    }

    /**
     * Size and seek actions that the overlay reaches through its enlargeToggle field; both act on
     * the manager's current window and controller.
     */
    public final class EnlargeToggle {
        // Cycles the floating window size Medium -> Large -> Small -> Medium
        public final FloatingSize toggle() {
            final FloatingVideoView.ViewHolder ref = playerRef;
            FloatingSize result = null;
            if (ref != null) {
                final FloatingVideoView videoView = ref.view;
                // A view with no context is not resized, but its current size is still returned.
                if (videoView.getContext() != null) {
                    final FloatingSize current = videoView.floatingSize;
                    if (current == FloatingSize.Medium) {
                        videoView.floatingSize = FloatingSize.Large;
                        AnalyticsLogger.logEvent("result", "large", EventTracker.getInstance(), "click_enlarge_button_in_float");
                    } else if (current == FloatingSize.Large) {
                        videoView.floatingSize = FloatingSize.Small;
                        AnalyticsLogger.logEvent("result", "small", EventTracker.getInstance(), "click_enlarge_button_in_float");
                    } else {
                        videoView.floatingSize = FloatingSize.Medium;
                        AnalyticsLogger.logEvent("result", "medium", EventTracker.getInstance(), "click_enlarge_button_in_float");
                    }
                    // After floatingSize changes, the window size is recomputed, clamped in width
                    // and height, copied into the WindowManager params and pushed with
                    // updateViewLayout; without that last call the window on screen would keep its
                    // old size.
                    videoView.updateSize();
                    FloatingVideoView.limitWidth(videoView);
                    FloatingVideoView.limitHeight(videoView);
                    final WindowManager.LayoutParams lp = videoView.layoutParams;
                    lp.width = videoView.windowWidth;
                    lp.height = videoView.windowHeight;
                    FloatingVideoView.applyWindowParams(videoView);
                    videoView.windowManager.updateViewLayout(videoView, videoView.layoutParams);
                }
                result = videoView.floatingSize;
            }
            // The overlay's controls are hidden after every toggle, even when no window exists.
            applyVisibility(false);
            // With no window holder the caller gets Medium, so the button listeners never receive
            // null.
            return result != null ? result : FloatingSize.Medium;
        }

        /**
         * Does nothing when no controller is attached.
         */
        public final void seekTo(final long position) {
            final VideoPlayerController controller = playbackController;
            if (controller != null) controller.seekTo(position);
        }
    }

    public final EnlargeToggle enlargeToggle = new EnlargeToggle();

    /** The floating view's handle on this manager (its fast-forward button adds up taps here). */
    public final class PlayerViewCallback {
        public final FloatingVideoPlayManagerImpl owner = FloatingVideoPlayManagerImpl.this;
    }

    /** Position (ms) the fast-forward taps move to; the seek runs once the taps stop. */
    public long position;
    /**
     * Bound to the main looper, so it can be created on any thread, unlike mainHandler, which
     * takes the looper of the constructing thread.
     */
    public final Handler handler = new Handler(android.os.Looper.getMainLooper());

    /** Shows position on the floating view's progress bar (while seeking: the target). */
    public final void refreshProgress(final boolean fromPlayer) {
        final FloatingPlayerView fv = floatingView;
        // fromPlayer false marks a user seek and freezes position against the player's updates in
        // onPosition; true releases that freeze.
        seeking = !fromPlayer;
        if (fv != null && fv.duration > 0) {
            // The target is clamped to the duration, so 130000 with a duration of 120000 becomes
            // 120000; while the duration is unknown, nothing is clamped or drawn.
            position = Math.min(position, fv.duration);
            fv.playProgressBar.setProgress(LogHolder.percentOf(position, fv.duration));
        }
    }

    /** The close button: the window goes and playback ends (no player bar is left) unless it plays in the background. */
    public final void close() {
        final VideoPlayerController controller = playbackController;
        if (playerRef != null) {
            playerRef.view.dismiss();
        }
        // Unless background playback is on, the controller is closed and takePlayer() is called on
        // the PlayerHolder singleton; the window is dismissed either way.
        if (controller != null && !controller.backgroundPlayEnabled) {
            controller.close();
            app.pager.PlayerHolder.getInstance().takePlayer();
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isPaused() {
        // True only when a window holder exists whose view has no context; with no holder it is
        // false.
        final FloatingVideoView.ViewHolder ref = playerRef;
        return ref != null && ref.view.getContext() == null;
    }

    @Override
    public final void refresh() {
        final FloatingVideoView.ViewHolder ref = playerRef;
        if (ref != null) {
            final FloatingVideoView videoView = ref.view;
            if (videoView.getContext() != null) videoView.refreshWindow();
        }
    }

    public final void applyVisibility(final boolean visible) {
        final FloatingPlayerView fv = floatingView;
        if (fv != null) fv.setControlsVisible(visible);
    }

    /**
     * Precondition: playbackController and floatingView must both be set, because they are read
     * without a null check. Page info is refreshed only for a non-negative index and a cursor
     * holding at least one row.
     */
    public final void refreshCount() {
        final VideoPlayerController ctrl = playbackController;
        final DataCursor adapter = ctrl.cursor;
        if (adapter == null) return;
        final int idx = ctrl.currentIndex;
        final int total = adapter.getCount();
        if (idx < 0 || total <= 0) return;
        floatingView.refreshPageInfo();
    }

    /**
     * Returns false while there is nothing usable to size the window with, which keeps
     * resumePending set; true means sizing is finished or cannot be done.
     */
    public final boolean updateVideoSize() {
        final VideoPlayerController ctrl = playbackController;
        if (ctrl == null) return false;
        final DataCursor adapter = ctrl.cursor;
        if (adapter == null) return false;

        int videoWidth;
        int videoHeight;
        // An item that the cursor marks as a local file gets a fixed 450 by 450 dp box instead of
        // the player's reported size.
        if (adapter.isLocalFile(ctrl.currentIndex)) {
            videoWidth = DensityUtils.dpToPx(450);
            videoHeight = DensityUtils.dpToPx(450);
        } else {
            final VideoPlayer video = ctrl != null ? ctrl.getVideoView() : null;
            if (video == null) {
                LOG.error("Failed to get video view", null);
                return false;
            }
            videoWidth = video.getVideoWidth();
            videoHeight = video.getVideoHeight();
            LOG.debug(InitCallback.appendValues(videoWidth, videoHeight, "video size: (", ", ", ")"));
        }

        // A zero or negative size means the player has not reported one yet; returning false lets
        // onPosition or resumeTask try again.
        if (videoWidth <= 0 || videoHeight <= 0) {
            LOG.debug("width or height is 0, wait for progress changed to load video and size again");
            return false;
        }
        final FloatingVideoView.ViewHolder ref = playerRef;
        if (ref == null) {
            LOG.debug("width or height is 0, wait for progress changed to load video and size again");
            return false;
        }
        final FloatingVideoView fv = ref.view;
        // A view with no context is skipped, but true is still returned, which clears
        // resumePending.
        if (videoWidth != 0 && videoHeight != 0 && fv.getContext() != null) {
            fv.videoWidth = videoWidth;
            fv.videoHeight = videoHeight;
            FloatingVideoView.LOG.debug("onVideoStartPlaying: mVideoWidth is: " + DensityUtils.format(fv.videoWidth));
            FloatingVideoView.LOG.debug("onVideoStartPlaying: mVideoHeight is: " + DensityUtils.format(fv.videoHeight));
            fv.updateSize();
            FloatingVideoView.limitWidth(fv);
            FloatingVideoView.limitHeight(fv);
            final WindowManager.LayoutParams lp = fv.layoutParams;
            lp.width = fv.windowWidth;
            lp.height = fv.windowHeight;
            // On the first sizing the window is placed 30 dp from the left and 30 dp above the
            // screen bottom: a 2000 px screen, a 600 px window and 30 dp = 90 px give y = 2000 -
            // 600 - 90 = 1310.
            if (fv.pendingPosition) {
                final int margin = DensityUtils.dpToPx(30);
                fv.layoutParams.x = margin;
                final int screenH = AndroidUtil.getScreenSize(ref.context).y;
                fv.layoutParams.y = screenH - fv.layoutParams.height - margin;
                fv.pendingPosition = false;
            }
            FloatingVideoView.applyWindowParams(fv);
            fv.windowManager.updateViewLayout(fv, fv.layoutParams);
        }
        return true;
    }

    @Override
    public final boolean isPageValid(final int index) {
        return false;
    }
}
