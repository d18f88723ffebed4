/*
 * Screen commands become tasks on ExecutorHolder.EXECUTOR, and the page's reports arrive as static
 * fields of MediaControl that a self-reposting tick reads on the presenter's handler. startTimer
 * starts the tick, and startPlayback and onPlaybackStarted both call it. Detaching stops the tick.
 * Each run compares values with the last* fields, so a value reaches the view only when it
 * changes. The page service's mediaControlListener is set to this presenter's CastListener on
 * attach and on each load.
 */
package com.welvelix.thvideoplayer.ui.presenter;

import android.os.Handler;

import cast.ui.tasks.CastListener;
import cast.ui.tasks.DecrementTask;
import cast.ui.tasks.SeekPositionTask;
import cast.ui.tasks.SetSpeedTask;
import cast.ui.tasks.SetVolumeTask;
import cast.ui.tasks.SpaceFiveTask;
import cast.ui.tasks.SpaceSixTask;
import cast.ui.tasks.Step10Task;
import cast.ui.tasks.Step1Task;
import cast.ui.tasks.Step20Task;
import cast.ui.tasks.Step2Task;
import cast.ui.tasks.VolumeToggleTask;
import castutil.ServiceLocator;
import common.ExecutorHolder;
import common.Logger2;
import contract.CastPresenter;
import contract.CastWebVideoView;
import app.mvp.BasePresenter;
import webcast.MediaControl;
import webcast.WebPageService;

/**
 * Drives the web video cast screen: sends the player page its commands (off the main thread) and,
 * every half second while casting, hands the screen what the page reported: ready, duration,
 * position, end, errors, speed and volume. Play state and next/previous requests of the page
 * come at once through its CastListener.
 */
public class CastWebVideoPresenter extends BasePresenter<CastWebVideoView> implements CastPresenter {
    public static final Logger2 LOG = new Logger2("CastWebVideoPresenter");
    private static final long TICK_MS = 500L;

    public final Handler handler = mainHandler;
    public final CastListener castListener = new CastListener(this);
    public boolean timerRunning;
    /**
     * Never reset, so onWebPageReady fires at most once per presenter even across several
     * loadMedia calls.
     */
    private boolean readyDelivered;
    /**
     * -1 means nothing delivered yet, so the first real value always differs and is passed on;
     * loadMedia resets only duration and position, so speed and volume stay deduplicated across
     * loads.
     */
    private float lastDuration = -1F;
    private float lastPosition = -1F;
    private float lastSpeed = -1F;
    private float lastVolume = -1F;

    /**
     * Clearing timerRunning ends the chain at its next run even if a post is already queued,
     * because a run that sees the flag down does not post itself again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) {
                return;
            }
            deliverStatus();
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public void onViewAttached(CastWebVideoView view) {
        super.onViewAttached(view);
        WebPageService service = ServiceLocator.getInstance().webPageService;
        if (service != null) {
            service.mediaControlListener = castListener;
        }
    }

    /**
     * The timer stops before super runs, so no tick can reach the view afterwards; the listener is
     * cleared only if it is still this presenter's, so a newer presenter's listener survives.
     */
    @Override
    public void onPresenterDetached() {
        timerRunning = false;
        handler.removeCallbacks(tick);
        WebPageService service = ServiceLocator.getInstance().webPageService;
        if (service != null && service.mediaControlListener == castListener) {
            service.mediaControlListener = null;
        }
        super.onPresenterDetached();
    }

    private void deliverStatus() {
        // Read once into a local so every callback below goes to the same view.
        CastWebVideoView v = view;
        if (v == null) {
            return;
        }
        // autoPlayStarted, errorCode and ended are one-shot: each is reset before its callback, so
        // an event is handed over once however many ticks pass.
        if (MediaControl.pageReady && !readyDelivered) {
            readyDelivered = true;
            v.onWebPageReady();
        }
        if (MediaControl.autoPlayStarted) {
            MediaControl.autoPlayStarted = false;
            v.onAutoPlayStarted();
        }
        float duration = MediaControl.durationSeconds;
        // Durations of zero or less are skipped: 0 while the page loads is ignored, and then 120.5
        // is delivered once and again only if it changes.
        if (duration > 0 && duration != lastDuration) {
            lastDuration = duration;
            v.onPositionUpdated(duration);
        }
        float position = MediaControl.positionSeconds;
        if (position != lastPosition) {
            lastPosition = position;
            v.onSeekProgress(position);
        }
        if (MediaControl.speed != lastSpeed) {
            lastSpeed = MediaControl.speed;
            // Speed and volume go through tasks holding the CastListener rather than straight to
            // the view; they are posted, so they run after this tick finishes.
            handler.post(new SetSpeedTask(castListener, lastSpeed));
        }
        if (MediaControl.volume != lastVolume) {
            lastVolume = MediaControl.volume;
            handler.post(new SetVolumeTask(castListener, lastVolume));
        }
        int errorCode = MediaControl.errorCode;
        // Zero means no error.
        if (errorCode != 0) {
            MediaControl.errorCode = 0;
            v.onMediaAutoPlayFailed(errorCode, MediaControl.browserErrorCode, MediaControl.errorMessage);
        }
        if (MediaControl.ended) {
            MediaControl.ended = false;
            v.onMediaEnded();
        }
    }

    @Override
    public void loadMedia(int mediaType, String uri) {
        WebPageService service = ServiceLocator.getInstance().webPageService;
        if (service == null) {
            LOG.error("loadMedia: no running WebPage service", null);
            return;
        }
        // Setting the listener here as well covers a service that was not yet running when the
        // view attached.
        service.mediaControlListener = castListener;
        final String url = service.mediaUrl(uri);
        // Resetting these makes the new media's duration and position reach the view even when
        // they equal the last media's.
        lastDuration = -1F;
        lastPosition = -1F;
        LOG.info("loadMedia: type=" + mediaType + ", url=" + url);
        ExecutorHolder.EXECUTOR.execute(() -> MediaControl.post(1, url));
    }

    @Override
    public void play() {
        ExecutorHolder.EXECUTOR.execute(new Step1Task());
    }

    public void pause() {
        ExecutorHolder.EXECUTOR.execute(new Step2Task());
    }

    /** The pause button: the page pauses. */
    public void stopPlayback() {
        pause();
    }

    @Override
    public void replay() {
        // Both tasks share one runnable, so the seek always runs before the play task, on the same
        // executor thread.
        ExecutorHolder.EXECUTOR.execute(() -> {
            new SeekPositionTask(0).run();
            new Step1Task().run();
        });
    }

    @Override
    public void stopCast() {
        ExecutorHolder.EXECUTOR.execute(new Step20Task());
    }

    @Override
    public void startPlayback() {
        // Clears any end flag left from the last media, so the first tick does not report an end
        // for the new playback.
        MediaControl.ended = false;
        startTimer();
    }

    @Override
    public void startTimer() {
        // The guard stops a second chain from starting, which would poll twice per period.
        if (!timerRunning) {
            timerRunning = true;
            handler.post(tick);
        }
    }

    /** Asks the page for its status now; the duration reaches the screen with the next tick. */
    @Override
    public void getDuration() {
        ExecutorHolder.EXECUTOR.execute(new Step10Task());
    }

    public void seekTo(int seconds) {
        ExecutorHolder.EXECUTOR.execute(new SeekPositionTask(seconds));
    }

    public void rewind() {
        ExecutorHolder.EXECUTOR.execute(new SpaceFiveTask());
    }

    public void forward() {
        ExecutorHolder.EXECUTOR.execute(new SpaceSixTask());
    }

    public void toggleMute() {
        ExecutorHolder.EXECUTOR.execute(new VolumeToggleTask());
    }

    public void increaseVolume() {
        ExecutorHolder.EXECUTOR.execute(() -> MediaControl.sendActionWithValue(21, "increment", 10));
    }

    public void decreaseVolume() {
        ExecutorHolder.EXECUTOR.execute(new DecrementTask());
    }

    public void onPlaybackStarted() {
        LOG.debug("onPlaybackStarted");
        startTimer();
    }

    public void onPlaybackPaused() {
        // Only logs; the tick keeps polling while the page is paused.
        LOG.debug("onPlaybackPaused");
    }
}
