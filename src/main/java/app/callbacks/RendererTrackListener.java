package app.callbacks;

import android.media.MediaFormat;
import androidx.media3.common.Format;

public final class RendererTrackListener implements r5.FrameMetadataListener {
    public final androidx.media3.exoplayer.d_2 player;
    public final r5.FrameMetadataListener delegate;

    public RendererTrackListener(androidx.media3.exoplayer.d_2 player, r5.FrameMetadataListener delegate) {
        this.player = player;
        this.delegate = delegate;
    }

    @Override
    public final void onFrameAboutToBeRendered(long timeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        androidx.media3.exoplayer.d_2 d = this.player;
        // This fails with NullPointerException on a null player before the delegate runs.
        d.getClass();
        // The delegate runs first, so if it throws, the player's own call is skipped.
        this.delegate.onFrameAboutToBeRendered(timeUs, releaseTimeNs, format, mediaFormat);
        d.e(timeUs, releaseTimeNs, format, mediaFormat);
    }
}
