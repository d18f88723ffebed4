/*
 * Drives playback on a cast device through the PlayerController interface. Every device call goes
 * through the castDevice of the ZenviTiaController singleton, and the query and seek methods throw
 * IllegalStateException when there is none. Results arrive asynchronously through adapter objects
 * that wrap this player and the caller's callback. Position and duration are cached here: open
 * resets them, and seekTo sets position and hasSeeked so that observePosition answers from the
 * cache. open sends file and http uris straight to doPlayVideo, which stops current playback
 * before continuing in VideoPlayCallback, and hands content uris to ContentUriTask on a new
 * thread.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.applovin.impl.sdk.ad.l_2;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;

import app.cast.CastSession2;
import app.cast.CastUtils;
import app.pager.LoadCompleteCallback;
import app.pager.PageIndexCallback;
import app.pager.ReadyCallback;
import app.pager.RestoreCallback;
import app.pager.VideoPlayerController;
import app.ui.handlers.TrackInfo;
import castcallback.ResumeResultCallback;
import common.ExecutorHolder;
import common.Logger2;
import model.PlayState;
import model.SourceType;
import zenvitia.controller.ContinuationResultCallback;
import zenvitia.controller.SeekRunnable;
import zenvitia.controller.StateResultCallback;
import zenvitia.controller.ZenviTiaController;

public final class RemoteVideoPlayer implements PlayerController {

    public static final Logger2 LOG = new Logger2(Logger2.forTag(""));

    public final Context appContext;
    public final VideoRemotePlayView view;

    public final ZenviTiaController castManager;
    public final Handler handler;

    /**
     * String form of the last uri passed to open; its prefix selects the playback path.
     */
    public String currentUrl;

    /**
     * Reset to 0 by open and set by seekTo; getPosition returns it directly, and so does
     * observePosition after a seek.
     */
    public long position;
    /**
     * Reset to 0 by open; getDuration reports any negative value as 0.
     */
    public long duration;

    /**
     * Read by show to fall back to local playback, or to reload the player, when no cast device is
     * present.
     */
    public VideoPlayerController.RemoteListener pendingCallback;

    // Use this flag to know if we seek to another position
    public boolean hasSeeked = false;

    /**
     * Set at the start of open, even when the uri turns out to be null.
     */
    public boolean playStarted = false;

    /**
     * Keeps only the application context, and routes the view's action events back to this player
     * through RemoteActionListener.
     */
    public RemoteVideoPlayer(Context context, VideoRemotePlayView view) {
        this.appContext = context.getApplicationContext();
        this.view = view;
        this.castManager = ZenviTiaController.getInstance();
        this.handler = new Handler();
        view.setActionListener(new RemoteActionListener(this));
    }

    @Override
    public boolean isReady() {
        // True only while the singleton holds a cast device.
        return castManager.castDevice != null;
    }

    @Override
    public void show() {
        LOG.info("show called.");
        // With no device, a remote source switches to Local and returns, and any other source
        // reloads the player; with a device, show does nothing further.
        if (ZenviTiaController.getInstance().castDevice == null) {
            LOG.info("No cast device, cancel show remote video player");
            VideoPlayerController.RemoteListener listener = pendingCallback;
            if (listener != null) {
                VideoPlayerController vpc = listener.outer;
                if (vpc.sourceType == SourceType.Remote) {
                    vpc.switchSource(SourceType.Local);
                    return;
                }
                vpc.reloadPlayer();
            }
        }
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void prepare() {
        // NA for remote player.
    }

    @Override
    public void open(Uri uri, String title, int pixelHeight, boolean playWhenReady, float speed , RestoreCallback restoreCallback) {
        // Cleared first so values from the previous video are not reported for the new one.
        position = 0;
        duration = 0;

        LOG.info("Begin play video: " + (uri != null ? uri.toString() : "null"));

        playStarted = true;
        if (uri == null) {
            restoreCallback.onResult(false);
            return;
        }
        currentUrl = uri.toString();
        // The http prefix also matches https; both schemes and file uris go straight to the
        // device.
        if (currentUrl.startsWith("file://") || currentUrl.startsWith("http")) {
            doPlayVideo(uri, pixelHeight, restoreCallback);
            return;
        } else if (currentUrl.startsWith("content://")) {
            LOG.info("uri start with content://, transfer to file://");
            // ContentUriTask receives the same callback, so the result for content uris comes from
            // that thread rather than from here.
            new Thread(new ContentUriTask(this, uri, title, pixelHeight, restoreCallback)).start();
            return;
        }
        // Any other scheme, such as rtsp, is logged and reported as failure.
        LOG.error("Not recognize uri:".concat(currentUrl), null);
        restoreCallback.onResult(false);
    }

    @Override
    public void pause() {
    }

    @Override
    public void seekTo(long position, PlaybackResultCallback callback) {
        LOG.info("seekTo:" + position + ", " + CastUtils.formatDuration(position));
        // Recording the target and setting hasSeeked lets observePosition answer with this value
        // instead of querying the device.
        this.position = position;
        hasSeeked = true;
        ZenviTiaController controller = ZenviTiaController.getInstance();
        PlayerCallbackAdapter adapter = new PlayerCallbackAdapter(this, callback);
        if (controller.castDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        SeekRunnable seekRunnable = new SeekRunnable(controller, position, adapter);
        // The seek runs on the shared executor, and its result reaches callback through
        // PlayerCallbackAdapter.
        ExecutorHolder.executor.execute(seekRunnable);
    }

    @Override
    public void seekWithCallback(long seekPosition, LoadCompleteCallback callback) {
        // A LoadCompleteCallback is passed on as the PlaybackResultCallback that seekTo takes.
        this.seekTo(seekPosition, callback);
    }

    @Override
    public void setSource(PageIndexCallback ppb) {

        // Asks the device for the media duration and reports it to ppb through
        // PositionCallbackAdapter.
        LOG.info("==============> RemoteVideoPlayer > getDuration > ");

        ZenviTiaController controller = ZenviTiaController.getInstance();
        PositionCallbackAdapter adapter = new PositionCallbackAdapter(this, ppb);
        CastSession2 device = controller.castDevice;
        if (device == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        device.getDuration(adapter);
    }

    @Override
    public void setTrack(TrackInfo player) {
        // Always selects track index 0, with the flag false.
        player.select(0, false);
    }

    @Override
    public void setListener(ReadyCallback callback) {
        // Resumes the device at the cached position, and the outcome goes to callback through
        // CastPlayResultCallback.
        LOG.info("resume called");
        ZenviTiaController controller = ZenviTiaController.getInstance();
        long resumePosition = this.position;
        CastPlayResultCallback adapter = new CastPlayResultCallback(this, callback);
        CastSession2 device = controller.castDevice;
        if (device == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        device.resumeAt(resumePosition, new ResumeResultCallback(controller, adapter));
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        // For example, -1 is reported as 0.
        return duration > 0 ? duration : 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return true;
    }

    @Override
    public void setPlaySpeed(float speed) {
        // Do nothing
    }

    @Override
    public void setPreparedListener(PlaybackResultCallback callback) {
        // Pauses the device, then requests its position through RepeatCallbackAdapter; the device
        // is looked up again for the second call and checked the same way.
        LOG.info("pause called");
        ZenviTiaController controller = ZenviTiaController.getInstance();
        PlayerStateCallbackAdapter adapter = new PlayerStateCallbackAdapter(this, callback);
        CastSession2 device = controller.castDevice;
        if (device == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        device.pause(new ContinuationResultCallback(controller, adapter));
        ZenviTiaController controller1 = ZenviTiaController.getInstance();
        RepeatCallbackAdapter positionAdapter = new RepeatCallbackAdapter(this);
        CastSession2 device1 = controller1.castDevice;
        if (device1 == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        device1.getPosition(positionAdapter);
    }

    @Override
    public void setPosition(long positionMs) {
    }

    @Override
    public void setAd(l_2 ad) {
        // Stops cast playback with VideoCallbackAdapter wrapping ad, then releases the device if
        // one is present; unlike the query methods, this does not throw when there is no device.
        LOG.info("release called");
        ZenviTiaController controller = ZenviTiaController.getInstance();
        VideoCallbackAdapter adapter = new VideoCallbackAdapter(this, ad);
        controller.stopPlay(appContext, adapter);
        CastSession2 device = controller.castDevice;
        if (device != null) {
            device.release();
        }
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void observeState(BooleanCallback<PlayState> callback) {
        ZenviTiaController controller = ZenviTiaController.getInstance();
        PlayStateCallbackAdapter adapter = new PlayStateCallbackAdapter(this, callback);
        CastSession2 device = controller.castDevice;
        if (device == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        // Passes the controller's stored play state and start time along with the query.
        device.queryPlayState(controller.playState, controller.startTime, new StateResultCallback(controller, adapter));
    }

    @Override
    public void observePosition(BooleanCallback<Long> callback) {
        // After a seek, the cached position is returned as a success without contacting the
        // device.
        if (hasSeeked) {
            callback.onResult(position, true);
            return;
        }
        ZenviTiaController controller = ZenviTiaController.getInstance();
        DurationCallbackAdapter adapter = new DurationCallbackAdapter(this, callback);
        CastSession2 device = controller.castDevice;
        if (device == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        device.getPosition(adapter);
    }

    /**
     * Stops whatever the device is playing first; VideoPlayCallback carries the uri, height and
     * callback needed to start the new video.
     */
    public void doPlayVideo(Uri uri, int pixelHeight, RestoreCallback resultCallback) {
        LOG.info("doPlayVideo, uri:" + uri);
        ZenviTiaController controller = ZenviTiaController.getInstance();
        controller.stopPlay(appContext, new VideoPlayCallback(this, uri, pixelHeight, resultCallback));
    }
}
