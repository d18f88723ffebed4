/*
 * Turns a media source's refreshed timeline into a message on the given handler, ignoring the
 * source and timeline arguments themselves.
 */
package app.callbacks;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.source.MediaSource;

public final class PlayerEventRelay implements MediaSource.MediaSourceCaller {
    // The player's internal playback handler (media3 keeps the player internals private).
    public final HandlerWrapper handler;

    public PlayerEventRelay(HandlerWrapper handler) {
        this.handler = handler;
    }

    @Override
    public final void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        // Pending messages with what 2 are removed before message 22 is queued, so none of them is
        // still waiting when the refresh is handled.
        handler.removeMessages(2);
        handler.sendEmptyMessage(22);
    }
}
