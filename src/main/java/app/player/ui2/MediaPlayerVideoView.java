/*
 * Adapts an Android MediaPlayer to the VideoPlayer interface and renders its frames into this
 * TextureView. player and context are public fields assigned from outside. setListener then hooks
 * each MediaPlayer callback to a small listener class that writes back into this view; for
 * example, BufferingUpdateListener writes into bufferPercent. SurfaceListener writes surface, and
 * applySurface attaches it only while the view is in neither audio nor background mode. open
 * resets the player, loads a URI and starts asynchronous preparation. The query methods catch
 * exceptions and return -1, 0 or false instead of throwing.
 */
package app.player.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import common.Logger2;
import media.PlayerCallback;
import app.player.PlayerEventListener;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

public final class MediaPlayerVideoView extends TextureView implements VideoPlayer {
    public static final Logger2 LOG = new Logger2("MediaPlayerVideoView");
    /**
     * Last percentage from BufferingUpdateListener; it is 0 until the first update arrives.
     */
    public int bufferPercent;
    public Context context;
    public boolean isAudio;
    public boolean isBackground;
    public PlayerCallback listener;
    public MediaPlayer player;
    /**
     * Returned as is by isPrepared; nothing in this class assigns it.
     */
    public boolean prepared;
    public Surface surface;
    /**
     * Natural video size used by onMeasure; a value of 0 or less means unknown and triggers the
     * 16:9 fallback.
     */
    public int videoHeight;
    public int videoWidth;

    public MediaPlayerVideoView(Context context2) {
        super(context2);
    }

    @Override
    public final Bitmap captureFrame() {
        LOG.c("capturePicture");
        return getBitmap();
    }

    @Override
    public final void open(Uri uri, HashMap hashMap, List list) {
        Context context2 = this.context;
        MediaPlayer mediaPlayer = this.player;
        // Without a player there is nothing to load, and the method returns before the layout
        // request at its end.
        if (mediaPlayer == null) {
            LOG.d("setVideoUri: MediaPlayer is null", null);
            return;
        }
        try {
            try {
                // reset returns the player to idle so that a new data source can be set; if reset
                // throws, the method returns without loading or relayout.
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                LOG.c("setVideoUri: MediaPlayer reset failed (may be released), ignored");
                return;
            }
            try {
                AudioManager audioManager = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // Requests full music focus with no focus-change listener, so this view is
                    // never told when focus is lost.
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                // On API 26 and later, any non-null header map, even an empty one, goes through
                // the overload that also takes the cookie list. Older versions drop the cookies
                // and pass headers only when some exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hashMap != null) {
                    mediaPlayer.setDataSource(context2, uri, hashMap, list);
                } else if (hashMap == null || hashMap.isEmpty()) {
                    mediaPlayer.setDataSource(context2, uri);
                } else {
                    mediaPlayer.setDataSource(context2, uri, hashMap);
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                // Attaches or clears the output surface before preparing; preparation completes
                // asynchronously and is reported to the listener installed by setListener.
                applySurface();
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                // A state error at this point is only logged; unlike a bad source, it does not
                // reach onError.
                LOG.d("setVideoUri: IllegalStateException after reset, may be switching playback", e);
            }
        } catch (IOException | IllegalArgumentException e2) {
            LOG.d("setVideoUri", e2);
            PlayerCallback playerCallback = this.listener;
            // I/O or argument failures from setDataSource are reported with code 1; the callback
            // must be a PlayerEventListener or the cast throws.
            if (playerCallback != null) {
                ((PlayerEventListener) playerCallback).onError(1);
            }
        }
        // Relayout lets onMeasure pick up the new video size.
        requestLayout();
        invalidate();
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }

    public final void applySurface() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            Logger2 logger = LOG;
            try {
                // Audio-only and background modes show no picture, so the player gets a null
                // surface and produces sound only.
                if (this.isAudio || this.isBackground || this.surface == null) {
                    mediaPlayer.setSurface(null);
                } else {
                    mediaPlayer.setSurface(this.surface);
                }
            } catch (IllegalStateException e) {
                logger.c("applySurfaceForInjectedMedia: MediaPlayer not ready, ignored");
            } catch (Exception e2) {
                logger.d("applySurfaceForInjectedMedia", e2);
            }
        }
    }

    @Override
    public final int getBufferPercent() {
        return this.bufferPercent;
    }

    @Override
    public final long getDuration() {
        try {
            int duration = this.player.getDuration();
            // Negative durations collapse to -1, the same value returned on any error, including a
            // null player.
            if (((long) duration) < 0) {
                return -1;
            }
            return (long) duration;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final long getPosition() {
        try {
            // Position in milliseconds; returns 0 on any failure, including a null player.
            return (long) this.player.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getVideoHeight() {
        try {
            // Returns 0 when the player is missing or cannot report a size; getVideoWidth follows
            // the same rule.
            return this.player.getVideoHeight();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getVideoWidth() {
        try {
            return this.player.getVideoWidth();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void hide() {
        setVisibility(GONE);
    }

    @Override
    public final boolean isPlaying() {
        try {
            return this.player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        int defaultSize = View.getDefaultSize(this.videoWidth, i);
        int defaultSize2 = View.getDefaultSize(this.videoHeight, i2);
        // Unknown video size: fit a 16:9 box into the given space. For example, 1080 wide and 1920
        // tall gives 1080*9/16=607, which fits, so the result is 1080x607. With 1920 by 1000, the
        // 1080 height is too tall, so the width becomes 1000*16/9=1777.
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            defaultSize = View.MeasureSpec.getSize(i);
            defaultSize2 = View.MeasureSpec.getSize(i2);
            int i3 = (defaultSize * 9) / 16;
            if (i3 > defaultSize2) {
                defaultSize = (defaultSize2 * 16) / 9;
            } else {
                defaultSize2 = i3;
            }
        } else {
            int mode = View.MeasureSpec.getMode(i);
            int size = View.MeasureSpec.getSize(i);
            int mode2 = View.MeasureSpec.getMode(i2);
            int size2 = View.MeasureSpec.getSize(i2);
            // 1073741824 is MeasureSpec.EXACTLY, and Integer.MIN_VALUE is MeasureSpec.AT_MOST.
            if (mode == 1073741824 && mode2 == 1073741824) {
                defaultSize = size;
                defaultSize2 = size2;
                // Both sides fixed: one side shrinks to keep the video's aspect ratio. For
                // example, a 1920x1080 video in a 1080x1920 space compares 1920*1920 with
                // 1080*1080; the video is relatively wider, so the height becomes
                // 1080*1080/1920=607.
                if (this.videoWidth * size2 < size * this.videoHeight) {
                    defaultSize = (this.videoWidth * size2) / this.videoHeight;
                } else if (this.videoWidth * size2 > size * this.videoHeight) {
                    defaultSize2 = (this.videoHeight * size) / this.videoWidth;
                }
            } else if (mode == 1073741824) {
                defaultSize = size;
                defaultSize2 = (this.videoHeight * size) / this.videoWidth;
                if (mode2 == Integer.MIN_VALUE && defaultSize2 > size2) {
                    defaultSize2 = size2;
                }
            } else if (mode2 == 1073741824) {
                defaultSize2 = size2;
                defaultSize = (this.videoWidth * size2) / this.videoHeight;
                if (mode == Integer.MIN_VALUE && defaultSize > size) {
                    defaultSize = size;
                }
            } else {
                defaultSize = this.videoWidth;
                defaultSize2 = this.videoHeight;
                if (mode2 == Integer.MIN_VALUE && defaultSize2 > size2) {
                    defaultSize = (size2 * this.videoWidth) / this.videoHeight;
                    defaultSize2 = size2;
                }
                if (mode == Integer.MIN_VALUE && defaultSize > size) {
                    defaultSize2 = (this.videoHeight * size) / this.videoWidth;
                    defaultSize = size;
                }
            }
        }
        setMeasuredDimension(defaultSize, defaultSize2);
    }

    @Override
    public final void pause() {
        MediaPlayer mediaPlayer = this.player;
        try {
            // pause is issued only while playing, so a stopped or idle player is left alone; any
            // exception is logged.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            LOG.d("pause", e);
        }
    }

    @Override
    public final void play() {
        try {
            // Failures, such as calling start before preparation, are only logged.
            this.player.start();
        } catch (Exception e) {
            LOG.d("play", e);
        }
    }

    @Override
    public final void release() {
        Logger2 logger = LOG;
        // Only the output surface is detached; the MediaPlayer itself stays assigned and is not
        // released here.
        if (this.player != null) {
            try {
                this.player.setSurface(null);
            } catch (IllegalStateException e) {
                logger.c("release: MediaPlayer not ready, ignored");
            } catch (Exception e2) {
                logger.d("release", e2);
            }
        }
    }

    @Override
    public final void seekTo(long j) {
        try {
            // MediaPlayer.seekTo takes int milliseconds, so the long value is narrowed.
            this.player.seekTo((int) j);
        } catch (Exception e) {
            LOG.d("seekTo", e);
        }
    }

    @Override
    public final void setIsAudio(boolean z) {
        this.isAudio = z;
        // Each mode change reapplies the surface at once, so switching to audio or background mode
        // drops video output immediately.
        applySurface();
    }

    @Override
    public final void setIsBackground(boolean z) {
        this.isBackground = z;
        applySurface();
    }

    @Override
    public final void setListener(PlayerCallback playerCallback) {
        this.listener = playerCallback;
        // player must already be assigned; each new listener receives this view and writes into it
        // or forwards to the callback.
        this.player.setOnPreparedListener(new MediaPlayerPreparedListener(this));
        this.player.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));
        this.player.setOnCompletionListener(new MediaPlayerCompletionListener(this));
        this.player.setOnErrorListener(new MediaPlayerErrorListener(this));
        this.player.setOnInfoListener(new MediaPlayerInfoListener(this));
        this.player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
    }

    @Override
    public final void setPlaySpeed(float f) {
        Logger2 logger = LOG;
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            try {
                boolean isPlaying = mediaPlayer.isPlaying();
                // Setting playback params with a non-zero speed can start a paused player, so the
                // playing state is read first and a player that was paused is paused again.
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(f));
                if (isPlaying) {
                    return;
                }
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                // Thrown when the player has no source or is not yet prepared; the requested speed
                // is dropped here.
                logger.c("setPlaySpeed: MediaPlayer not ready, will be set in onPrepared");
            } catch (Exception e2) {
                logger.d("setPlaySpeed", e2);
            }
        }
    }

    @Override
    public final void show() {
        setVisibility(VISIBLE);
    }
}
