/*
 * Wraps a shared ExoPlayer in a surface view so the rest of the player UI can drive it through the
 * VideoPlayer interface. open() loads the media as a plain media item or, when headers are given,
 * as a media source built with an HTTP factory. It then resets the aspect ratio, attaches the
 * surface and starts preparing. The inner PlayerListener turns ExoPlayer's state, error and size
 * events into calls on the PlayerCallback. The surface ExoPlayer draws to is decided only in
 * updateVideoSurface, from audioOnly, inBackground and whether a surface exists. Each open()
 * resets pendingShow and errorReported, so the first READY reports onPrepared and a failed load
 * reports one error.
 */
package app.player.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.applovin.impl.u9_2;
import com.ironsource.vj_2;

import app.ui.tasks.PresenterTaskRunnable;

import capture.LogHolder;
import capture.PixelCopyListener;

import common.Logger2;



import media.PlayerCallback;

import render.AspectRatio;
import render.VideoSurfaceView;

import java.util.HashMap;
import java.util.List;

/**
 * ExoPlayer-based video view.
 */
public final class ExoVideoView extends VideoSurfaceView implements VideoPlayer {
  public static final Logger2 LOG = new Logger2("ExoVideoView");

  public final ExoPlayer exoPlayer;
  public final Context appContext;
  public PlayerCallback listener;
  /**
   * Keeps playerListener from being added to the ExoPlayer twice when setListener is called again;
   * later calls only swap the callback, which is read fresh on every event.
   */
  public boolean listenerAttached;
  /**
   * True from open() until the first READY state, so READY reports onPrepared once and later READY
   * states report onBufferingEnd.
   */
  public boolean pendingShow;
  /**
   * Set by whichever error path fires first, IDLE with an error or onPlayerError, so one failure
   * is posted once until the next open() clears it.
   */
  public boolean errorReported;
  /**
   * The current surface supplied by VideoSurfaceCallback, or null while none exists.
   */
  public Surface surface;
  public boolean audioOnly;
  public boolean inBackground;

  public ExoVideoView(Context context, ExoPlayer exoPlayer) {
    super(context);
    this.exoPlayer = exoPlayer;
    this.appContext = context.getApplicationContext();
    this.pendingShow = true;

    // Register as surface callback so ExoPlayer renders to this view's surface
    VideoSurfaceCallback surfaceCallback = new VideoSurfaceCallback(this);
    // Without this callback the player would never receive a surface, and no video would be drawn.
    surfaceCallbacks.add(surfaceCallback);

    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setListener(PlayerCallback listener) {
    this.listener = listener;
    if (!listenerAttached) {
      exoPlayer.addListener(playerListener);
      listenerAttached = true;
    }
  }

  // ---- Player callbacks ----

  /** A playback error: the player stops and lets go of its media, so a new open() starts clean. */
  public void onPlayerError() {
    // Clearing the items after stop leaves nothing to resume. With pendingShow false, a later
    // READY without a new open() reports onBufferingEnd rather than onPrepared.
    exoPlayer.stop();
    exoPlayer.clearMediaItems();
    pendingShow = false;
  }

  /**
   * Created once per view and registered with the ExoPlayer at most once, through setListener.
   */
  public final Player.Listener playerListener = new PlayerListener();

  /** The player's events, handed on to this view's listener (outer is the view). */
  public final class PlayerListener implements Player.Listener {
    public final ExoVideoView outer = ExoVideoView.this;

    @Override
    public void onPlaybackStateChanged(int state) {
      // 1 = idle
      if (state == 1) {
        // ExoPlayer can reach IDLE without an error, for example after stop(); only an IDLE that
        // carries a player error is reported.
        PlaybackException error = exoPlayer.getPlayerError();
        if (error != null && !errorReported) {
          errorReported = true;
          LOG.error("onPlaybackStateChanged IDLE with error code=" + error.errorCode, error);
          post(new PresenterTaskRunnable(1, this, error));
        }
      }
      // The error report above runs even when no callback is set; the state mapping below needs
      // one.
      PlayerCallback listener = ExoVideoView.this.listener;
      if (listener == null) return;
      // States 4, 2 and 3 are ExoPlayer's ENDED, BUFFERING and READY; IDLE passes through without
      // a callback.
      if (state == 4) {
        ((PlayerCallback) listener).onPlaybackCompleted();
      } else if (state == 2) {
        ((PlayerCallback) listener).onBufferingStart();
      } else if (state == 3) {
        // Example: open() sets pendingShow, so the first READY calls onPrepared and clears it; a
        // READY after a rebuffer then calls onBufferingEnd.
        if (ExoVideoView.this.pendingShow) {
          ((PlayerCallback) listener).onPrepared();
          ExoVideoView.this.pendingShow = false;
        } else {
          ((PlayerCallback) listener).onBufferingEnd();
        }
        // Every READY, first or not, makes the view visible again.
        ExoVideoView.this.ensureVisible();
      }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
      // Shares the flag with the IDLE path, so a failure that triggers both callbacks is reported
      // only once.
      if (errorReported) return;
      errorReported = true;
      LOG.error("onPlayerError code=" + error.errorCode + " " + error.getMessage(), error);
      post(new androidx.fragment.app.c1_2(3, this, error));
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
      ExoVideoView.this.aspectRatioSet = true;
      AspectRatio ar = ExoVideoView.this.aspectRatio;
      // The ratio is updated, and onAspectRatioChanged called, only when the size really differs,
      // so repeated sizes cause no relayout. The height is compared as a float because the ratio
      // stores floats.
      if (ar.getWidth() != size.width || ar.getHeight() != (float) size.height) {
        ar.set(size.width, size.height);
        ExoVideoView.this.onAspectRatioChanged();
      }
      // A zero size, such as VideoSize.UNKNOWN, does not post the follow-up task.
      if (size.width > 0 && size.height > 0) {
        post(new u9_2(ExoVideoView.this, 2));
      }
    }
  }

  /** Makes this view visible if it is not. */
  public void ensureVisible() {
    if (getVisibility() != VISIBLE) {
      setVisibility(VISIBLE);
    }
  }

  // ---- VideoPlayer interface ----

  @Override
  public void open(Uri uri, HashMap headers, List list) {
    // Cleared first so errors from this new load are reported even if the previous load already
    // failed.
    errorReported = false;
    try {
      // With headers, an HTTP data source factory sends them as default request properties on each
      // request for this media. Without headers, the player's own media source factory handles the
      // item.
      if (headers != null && !headers.isEmpty()) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        // Replace the default request properties with the given headers
        httpFactory.setDefaultRequestProperties(headers);
        // The DefaultDataSource factory passed to the constructor is replaced by the HTTP one on
        // the next line, so this media is loaded through the factory that carries the headers.
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(appContext));
        factory.setDataSourceFactory(httpFactory);
        MediaSource mediaSource = factory.createMediaSource(MediaItem.fromUri(uri));
        exoPlayer.setMediaSource(mediaSource);
      } else {
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
      }
      // Marks the next READY as the first one for this media.
      pendingShow = true;
      aspectRatioSet = true;

      // Reset aspect ratio to default 16:9
      AspectRatio ar = this.aspectRatio;
      // Until onVideoSizeChanged reports real dimensions, the view lays out at 16:9. The change
      // callback runs only if the ratio was something else.
      if (ar.getWidth() != 16.0f || ar.getHeight() != 9.0f) {
        ar.set(16.0f, 9.0f);
        onAspectRatioChanged();
      }

      // Update surface before preparing
      updateVideoSurface();
      // The surface is attached before prepare, so rendering can begin as soon as frames are
      // decoded.
      exoPlayer.prepare();
      exoPlayer.setPlayWhenReady(true);
    } catch (Exception e) {
      // Any failure while building or preparing the media is logged and a task is posted to the
      // view; the relayout below still runs.
      LOG.error("setVideoUri", e);
      post(new vj_2(this, 4));
    }
    requestLayout();
    invalidate();
  }

  public void updateVideoSurface() {
    // A null surface is set whenever any of the three conditions holds. Example: audioOnly true
    // with a live surface still detaches it; both flags false with a surface present attaches it.
    if (audioOnly || inBackground || surface == null) {
      exoPlayer.setVideoSurface(null);
    } else {
      exoPlayer.setVideoSurface(surface);
    }
  }

  @Override
  public void setIsAudio(boolean isAudio) {
    this.audioOnly = isAudio;
    updateVideoSurface();
  }

  @Override
  public void setIsBackground(boolean isBg) {
    this.inBackground = isBg;
    updateVideoSurface();
  }

  @Override
  public void play() {
    try {
      exoPlayer.play();
    } catch (Exception e) {
      LOG.error("play", e);
    }
  }

  @Override
  public void pause() {
    try {
      exoPlayer.pause();
    } catch (Exception e) {
      LOG.error("pause", e);
    }
  }

  @Override
  public void seekTo(long positionMs) {
    try {
      exoPlayer.seekTo(positionMs);
    } catch (Exception e) {
      LOG.error("seekTo", e);
    }
  }

  @Override
  public long getPosition() {
    return exoPlayer.getCurrentPosition();
  }

  @Override
  public long getDuration() {
    // ExoPlayer reports an unknown duration as its time-unset constant, Long.MIN_VALUE + 1, and
    // callers get -1 in its place.
    long duration = exoPlayer.getDuration();
    // Unknown duration is reported as -1
    return duration == -9223372036854775807L ? -1L : duration;
  }

  @Override
  public int getBufferPercent() {
    return exoPlayer.getBufferedPercentage();
  }

  @Override
  public int getVideoWidth() {
    return exoPlayer.getVideoSize().width;
  }

  @Override
  public int getVideoHeight() {
    return exoPlayer.getVideoSize().height;
  }

  @Override
  public Bitmap captureFrame() {
    Context context = getContext();
    View view = getView();
    Activity activity = (Activity) context;
    if (activity == null) {
      return null;
    }
    // Temporarily lift FLAG_SECURE so the frame can be copied
    boolean wasSecure = (activity.getWindow().getAttributes().flags & 0x2000) != 0;
    if (wasSecure) {
      // 8192 is FLAG_SECURE (0x2000), the same bit tested above.
      activity.getWindow().clearFlags(8192);
    }
    int width = view.getWidth();
    int height = view.getHeight();
    if (width > 0 && height > 0) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // PixelCopy fills the bitmap asynchronously and reports to the listener on the main looper;
      // the bitmap object is returned right away.
      PixelCopy.request(this, bitmap, new PixelCopyListener(), new Handler(Looper.getMainLooper()));
      if (wasSecure) {
        activity.getWindow().addFlags(8192);
      }
      return bitmap;
    }
    LogHolder.LOG.info("Capture failed, view width or height <= 0");
    return null;
  }

  @Override
  public void release() {
    try {
      // Only the surface is detached here; the ExoPlayer object is left to its owner.
      exoPlayer.setVideoSurface(null);
    } catch (Exception e) {
      LOG.error("release", e);
    }
  }

  @Override
  public boolean isPrepared() {
    return exoPlayer.getPlaybackState() == 2;
  }

  @Override
  public boolean isPlaying() {
    return exoPlayer.isPlaying();
  }

  @Override
  public void show() {
    setVisibility(VISIBLE);
  }

  @Override
  public void hide() {
    setVisibility(GONE);
  }

  @Override
  public void setPlaySpeed(float speed) {
    ExoPlayer exoPlayer = this.exoPlayer;
    try {
      boolean wasPlaying = exoPlayer.isPlaying();
      PlaybackParameters params = exoPlayer.getPlaybackParameters();
      // The current pitch is kept, so only the speed changes.
      exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, params.pitch));
      // If playback was not running, pause() keeps the speed change from leaving it in a playing
      // state.
      if (!wasPlaying) {
        exoPlayer.pause();
      }
    } catch (Exception e) {
      LOG.error("setPlaySpeed", e);
    }
  }

  /** Returns the underlying ExoPlayer. */
  public ExoPlayer getExoPlayer() {
    return exoPlayer;
  }
}
