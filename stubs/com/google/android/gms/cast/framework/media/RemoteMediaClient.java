// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Cast framework's RemoteMediaClient, the media channel of the stand-in cast
 * device: it keeps the media it was asked to load and whether it plays.
 */
public class RemoteMediaClient {
    public interface MediaChannelResult extends Result {
    }

    private MediaInfo mediaInfo;
    private boolean playing;

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        if (request == null || request.getMediaInfo() == null || request.getMediaInfo().getContentId() == null) {
            return result(new Status(2100));
        }
        mediaInfo = request.getMediaInfo();
        playing = Boolean.TRUE.equals(request.getAutoplay());
        return result(Status.RESULT_SUCCESS);
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    static PendingResult<MediaChannelResult> result(Status status) {
        return new PendingResult<>(() -> status);
    }
}
