package player;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's audio track counts each write as played at once, so ExoPlayer's clock runs ahead of
 * its own loading and can stall in buffering. This one plays the written frames at the looper
 * clock's pace, as a device's track does (every test takes it, robolectric.properties).
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedMs;
    private long startedAt = -1;

    @Implementation
    protected void native_start() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void native_pause() {
        if (startedAt >= 0) {
            playedMs += SystemClock.uptimeMillis() - startedAt;
        }
        startedAt = -1;
    }

    @Implementation
    protected void native_stop() {
        native_pause();
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedMs = 0;
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        long ms = playedMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
        return (int) Math.min(super.getPlaybackHeadPosition(), ms * track.getSampleRate() / 1000);
    }
}
