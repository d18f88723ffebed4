// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import dlnarenderer.DlnaRendererStandIn;

/**
 * Stand-in for the Cast framework's RemoteMediaClient, the media channel of the stand-in cast
 * device: it keeps the media it was asked to load, its length (read from the media's header, as the
 * DLNA TV stand-in reads it) and whether it plays.
 */
public class RemoteMediaClient {
    public interface MediaChannelResult extends Result {
    }

    private MediaInfo mediaInfo;
    private long duration;
    private boolean playing;
    /** The stream position when it last changed, and the (elapsed) time then. */
    private long position;
    private long positionSetAt = android.os.SystemClock.elapsedRealtime();

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        if (request == null || request.getMediaInfo() == null || request.getMediaInfo().getContentId() == null) {
            return result(new Status(2100));
        }
        mediaInfo = request.getMediaInfo();
        duration = DlnaRendererStandIn.mediaLength(DlnaRendererStandIn.fetchHead(mediaInfo.getContentId()));
        position = 0;
        positionSetAt = android.os.SystemClock.elapsedRealtime();
        playing = Boolean.TRUE.equals(request.getAutoplay());
        return result(Status.RESULT_SUCCESS);
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    public PendingResult<MediaChannelResult> play() {
        if (mediaInfo == null) {
            return result(new Status(2100));
        }
        positionSetAt = android.os.SystemClock.elapsedRealtime();
        playing = true;
        return result(Status.RESULT_SUCCESS);
    }

    public PendingResult<MediaChannelResult> pause() {
        if (mediaInfo == null) {
            return result(new Status(2100));
        }
        position = getApproximateStreamPosition();
        positionSetAt = android.os.SystemClock.elapsedRealtime();
        playing = false;
        return result(Status.RESULT_SUCCESS);
    }

    public PendingResult<MediaChannelResult> stop() {
        mediaInfo = null;
        playing = false;
        position = 0;
        return result(Status.RESULT_SUCCESS);
    }

    public PendingResult<MediaChannelResult> seek(com.google.android.gms.cast.MediaSeekOptions options) {
        if (mediaInfo == null) {
            return result(new Status(2100));
        }
        position = Math.max(0, options.getPosition());
        positionSetAt = android.os.SystemClock.elapsedRealtime();
        return result(Status.RESULT_SUCCESS);
    }

    /** The position now, in milliseconds: it moves on while the media plays. */
    public long getApproximateStreamPosition() {
        if (mediaInfo == null) {
            return 0;
        }
        long now = playing ? position + android.os.SystemClock.elapsedRealtime() - positionSetAt : position;
        long duration = getStreamDuration();
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** The media's duration in milliseconds, as its header gives it (0 when unknown). */
    public long getStreamDuration() {
        return mediaInfo == null ? 0 : duration;
    }

    static PendingResult<MediaChannelResult> result(Status status) {
        return com.google.android.gms.common.api.PendingResults.immediatePendingResult((MediaChannelResult) () -> status);
    }
}
