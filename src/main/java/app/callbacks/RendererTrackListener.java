/*
 * Frame-metadata listener that forwards each frame about to be rendered to a delegate listener and
 * then passes the same four arguments to the held player object.
 */
package app.callbacks;

import android.media.MediaFormat;
import androidx.media3.common.Format;

public final class RendererTrackListener implements androidx.media3.exoplayer.video.VideoFrameMetadataListener {
    public final androidx.media3.exoplayer.d_2 player;
    public final androidx.media3.exoplayer.video.VideoFrameMetadataListener delegate;

    public RendererTrackListener(androidx.media3.exoplayer.d_2 player, androidx.media3.exoplayer.video.VideoFrameMetadataListener delegate) {
        this.player = player;
        this.delegate = delegate;
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long timeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        androidx.media3.exoplayer.d_2 d = this.player;
        // getClass acts as a null check: a null player fails with NullPointerException before the
        // delegate is called.
        d.getClass();
        this.delegate.onVideoFrameAboutToBeRendered(timeUs, releaseTimeNs, format, mediaFormat);
        d.e(timeUs, releaseTimeNs, format, mediaFormat);
    }
}
