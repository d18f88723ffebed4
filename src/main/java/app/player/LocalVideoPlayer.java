/*
 * Plays a video on the device through a VideoPlayer view that is created lazily and mirrors the
 * view's state into the shared VideoPlayerController. The view is backed either by a media3
 * ExoPlayer or by a MediaPlayer. open builds the view if needed, resets the progress, makes a
 * fresh Holder and starts buffering. The PlayerController methods map commands and queries onto
 * the view, and report false or zero while no view exists. release tears the view down, and the
 * next open or prepare builds a new one.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.HashMap;

import app.pager.LoadCompleteCallback;
import app.pager.PageIndexCallback;
import app.pager.ReadyCallback;
import app.pager.RestoreCallback;
import app.pager.VideoPlayerController;
import app.player.ui2.ExoVideoView;
import app.player.ui2.MediaPlayerVideoView;
import app.player.ui2.VideoPlayer;
import app.ui.handlers.TrackInfo;
import common.Logger2;
import equalizer.EqualizerController;
import model.PlayState;

/**
 * Plays the current video on this device, in a VideoPlayer view (ExoVideoView on media3, or
 * MediaPlayerVideoView) that it puts in the player screen's container. PlayerEventListener turns
 * the view's events into states here and on the controller (through holder).
 */
public final class LocalVideoPlayer implements PlayerController {
    public static final Logger2 LOG = new Logger2("LocalVideoPlayer");

    /** Set when an error was reported, until the next prepared video. */
    public static final class ErrorInfo {
    }

    /** The link to the controller that the event listener talks to. */
    public static final class Holder {
        public final VideoPlayerController controller;
        /**
         * open overwrites this with its autoPlay argument, setListener sets it to true and
         * setPreparedListener sets it to false.
         */
        public boolean autoPlay = true;

        public Holder(VideoPlayerController controller) {
            this.controller = controller;
        }

        /** Whether the video should stay paused once prepared (no autoplay). */
        public boolean canPause() {
            return !autoPlay;
        }

        public void notifyPlaying() {
            controller.setStateFromPage(PlayState.Playing, false);
        }

        public void reportError(int code) {
            // The error code reaches each page listener together with the controller's current
            // index.
            controller.setStateFromPage(PlayState.Error, false);
            for (app.pager.PageListener listener : controller.pageListeners) {
                listener.onPageChanged(controller.currentIndex, code);
            }
        }
    }

    public final Context context;
    /**
     * May be null; the view is then created but never shown, and there is no loading spinner.
     */
    public ViewGroup container;
    public final boolean useExoPlayer;
    /**
     * Null until ensureView runs and again after release; most methods do nothing or report
     * failure while it is null.
     */
    public VideoPlayer videoPlayer;
    public View videoView;
    public View playerView;
    public View overlayView;
    public View loadingView;
    public ExoPlayer exoPlayer;
    public MediaPlayer mediaPlayer;
    public EqualizerController equalizerController;
    public VideoPlayerController controller;
    public Holder holder;
    public PlayerEventListener playbackListener;

    /**
     * currentState is what getState, isReady and observeState read; setState writes both fields,
     * but release resets only this one.
     */
    public PlayState currentState = PlayState.Unknown;
    public PlayState state = PlayState.Unknown;
    public PlayState pendingState;
    public boolean wasPlaying;
    public boolean ignoreStateChange;
    public boolean muted;
    public boolean audioOnly;
    public boolean background;
    /**
     * Zeroed by open and updated by seekTo and observePosition.
     */
    public long lastPlayProgress;
    public long pendingSeekPosition;
    public RestoreCallback restoreCallback;
    public ErrorInfo errorInfo;

    public LocalVideoPlayer(Context context, ViewGroup container, boolean useExoPlayer) {
        // The application context is stored, while ExoVideoView and the progress bar are built
        // from the container's context.
        this.context = context.getApplicationContext();
        this.container = container;
        this.useExoPlayer = useExoPlayer;
        this.equalizerController = EqualizerController.getInstance(context);
    }

    void ensureView() {
        // A second call keeps the existing view; after release has cleared videoPlayer, it builds
        // a new one.
        if (videoPlayer != null) {
            return;
        }
        if (useExoPlayer) {
            exoPlayer = new ExoPlayer.Builder(context).build();
            videoPlayer = new ExoVideoView(container.getContext(), exoPlayer);
        } else {
            MediaPlayerVideoView view = new MediaPlayerVideoView(context);
            videoPlayer = view;
            // The MediaPlayer is taken from the view so that its audio session can be read below.
            mediaPlayer = view.player;
        }
        // The equalizer, bass boost, virtualizer and reverb work on this player's audio session.
        equalizerController.setAudioSession(exoPlayer != null ? exoPlayer.getAudioSessionId() : mediaPlayer.getAudioSessionId());
        videoView = videoPlayer.getView();
        playerView = videoView;
        playbackListener = new PlayerEventListener(this);
        videoPlayer.setListener(playbackListener);
        if (container != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the video fills the container, and the
            // spinner is centered and added after it, so it draws on top.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(videoView, params);
            ProgressBar progress = new ProgressBar(container.getContext());
            loadingView = progress;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(progress, lp);
        }
    }

    /**
     * Accepts a null player and answers false.
     */
    public static boolean isPlaying(LocalVideoPlayer player) {
        return player != null && player.videoPlayer != null && player.videoPlayer.isPlaying();
    }

    public static void resume(LocalVideoPlayer player) {
        if (player.videoPlayer != null) {
            player.videoPlayer.play();
            // wasPlaying records the last play or pause command given through these helpers, not
            // what the view reports.
            player.wasPlaying = true;
        }
    }

    public static void pause(LocalVideoPlayer player) {
        if (player.videoPlayer != null) {
            player.videoPlayer.pause();
            player.wasPlaying = false;
        }
    }

    public boolean isStateValid() {
        // True once any state has been set, or once a view exists.
        return currentState != PlayState.Unknown || videoPlayer != null;
    }

    public boolean isInValidState() {
        return isStateValid();
    }

    public void setState(PlayState newState) {
        currentState = newState;
        state = newState;
        // The event listener's onPlaybackCompleted hands Completed to the controller itself: told
        // twice, the controller would act on the end of the video twice (skip a video, or play on
        // after the sleep timer stopped it). Background audio keeps the controller's state through
        // buffering, as the event listener does.
        if (controller != null && newState != PlayState.Completed
                && !(newState == PlayState.Buffering && controller.audioOnly)) {
            controller.setStateFromPage(newState, false);
        }
    }

    public long currentPosition() {
        return videoPlayer != null ? videoPlayer.getPosition() : 0;
    }

    public void seekToPosition(long positionMs) {
        if (videoPlayer != null) {
            videoPlayer.seekTo(positionMs);
        }
    }

    /** The mute state changed: the controller's listeners hear of it (onReady carries it). */
    public void updateState() {
        // Nothing is reported before the first open, because open is what creates the holder.
        if (holder != null) {
            for (app.pager.PageListener listener : holder.controller.pageListeners) {
                listener.onReady(muted);
            }
        }
    }

    public void setAudioOnly(boolean audio) {
        // The flag is kept even without a view; open applies it to the next view.
        audioOnly = audio;
        if (videoPlayer != null) {
            videoPlayer.setIsAudio(audio);
        }
    }

    public void setIsAudio(boolean audio) {
        setAudioOnly(audio);
    }

    public void setBackground(boolean inBackground) {
        background = inBackground;
        if (videoPlayer != null) {
            videoPlayer.setIsBackground(inBackground);
        }
    }

    public boolean isPlaying() {
        return isPlaying(this);
    }

    /**
     * The argument is ignored.
     */
    public void release(Object unused) {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        if (container != null && videoView != null) {
            container.removeView(videoView);
            if (loadingView != null) {
                container.removeView(loadingView);
            }
        }
        videoPlayer = null;
        videoView = null;
        // Only currentState goes back to Unknown, so isReady and getState report an unprepared
        // player while the state field keeps its last value.
        currentState = PlayState.Unknown;
    }

    // ---- PlayerController ----

    @Override
    public int getState() {
        // The ordinal depends on the declaration order of PlayState.
        return currentState.ordinal();
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isReady() {
        // Buffering and Pause count as ready; only Unknown, Error or a missing view do not.
        return videoPlayer != null && currentState != PlayState.Unknown && currentState != PlayState.Error;
    }

    @Override
    public void seekWithCallback(long positionMs, LoadCompleteCallback callback) {
        seekTo(positionMs, callback);
    }

    /** Plays (or resumes) and reports whether it could. */
    @Override
    public void setListener(ReadyCallback callback) {
        // Without a view, failure is reported at once and the state is left unchanged.
        if (videoPlayer == null) {
            callback.onResult(false);
            return;
        }
        if (holder != null) {
            // With autoPlay on, canPause answers false, so a later prepare does not hold the video
            // paused.
            holder.autoPlay = true;
        }
        resume(this);
        // Playing is pushed to the controller after the view was told to play; true means the
        // command was issued, not that frames are showing.
        setState(PlayState.Playing);
        callback.onResult(true);
    }

    @Override
    public void setTrack(TrackInfo trackInfo) {
    }

    @Override
    public void show() {
        if (videoPlayer != null) {
            videoPlayer.show();
        }
    }

    @Override
    public long getDuration() {
        // Negative durations from the view are clamped to 0.
        return videoPlayer != null ? Math.max(0, videoPlayer.getDuration()) : 0;
    }

    @Override
    public long getPosition() {
        return currentPosition();
    }

    @Override
    public void hide() {
        if (videoPlayer != null) {
            videoPlayer.hide();
        }
    }

    /** Opens uri; restoreCallback hears once the video is prepared (PlayerEventListener.onPrepared). */
    @Override
    public void open(Uri uri, String title, int index, boolean autoPlay, float speed, RestoreCallback restoreCallback) {
        // ensureView must come first, because the lines below use videoPlayer without a null
        // check.
        ensureView();
        // onPrepared seeks back to lastPlayProgress: the progress of the video played before is not this one's.
        lastPlayProgress = 0;
        this.restoreCallback = restoreCallback;
        // A new Holder per open picks up the current controller and this open's autoPlay.
        holder = new Holder(controller);
        holder.autoPlay = autoPlay;
        // Clears the previous video's error.
        errorInfo = null;
        // By setState's rule, Buffering does not reach the controller while it is in audio-only
        // mode.
        setState(PlayState.Buffering);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The stored audio flag and the given speed are applied before opening, so the new video
        // starts with them.
        videoPlayer.setIsAudio(audioOnly);
        videoPlayer.setPlaySpeed(speed);
        videoPlayer.open(uri, new HashMap<>(), null);
    }

    @Override
    public void pause() {
        pause(this);
        // Pause is pushed to the controller after the view was paused.
        setState(PlayState.Pause);
    }

    @Override
    public void prepare() {
        ensureView();
    }

    @Override
    public void seekTo(long positionMs, PlaybackResultCallback callback) {
        if (videoPlayer == null) {
            // The position is stored and the callback hears false at once.
            pendingSeekPosition = positionMs;
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        videoPlayer.seekTo(positionMs);
        // Recorded as progress, so a later onPrepared seeks back to this position.
        lastPlayProgress = positionMs;
        if (callback != null) {
            // true means the seek was handed to the view, not that it has finished.
            callback.onResult(true);
        }
    }

    @Override
    public void setAd(com.applovin.impl.sdk.ad.l_2 ad) {
        // The ad argument is not used; the call only releases the view and player.
        release(null);
    }

    @Override
    public void setPlaySpeed(float speed) {
        if (videoPlayer != null) {
            videoPlayer.setPlaySpeed(speed);
        }
    }

    @Override
    public void setPosition(long positionMs) {
        seekToPosition(positionMs);
    }

    /** Pauses and reports whether it could. */
    @Override
    public void setPreparedListener(PlaybackResultCallback callback) {
        // Mirrors setListener: with no view it reports false, otherwise autoPlay is turned off so
        // the holder asks for the video to stay paused.
        if (videoPlayer == null) {
            callback.onResult(false);
            return;
        }
        if (holder != null) {
            holder.autoPlay = false;
        }
        pause();
        callback.onResult(true);
    }

    /** Reports the duration. */
    @Override
    public void setSource(PageIndexCallback callback) {
        // The flag is whether a view exists; without one the duration is 0 and reported as failed.
        callback.onResult(getDuration(), videoPlayer != null);
    }

    @Override
    public void observeState(BooleanCallback<PlayState> observer) {
        // Answered at once and always with success, even when no view exists.
        observer.onResult(currentState, true);
    }

    @Override
    public void observePosition(BooleanCallback<Long> observer) {
        long position = currentPosition();
        // Each query also records the position as lastPlayProgress, the point onPrepared seeks
        // back to.
        lastPlayProgress = position;
        observer.onResult(position, videoPlayer != null);
    }
}
