/*
 * Captures one media item and transition reason at construction and replays both through
 * onMediaItemTransition to each Player.Listener it is invoked with.
 */
package app.callbacks;

public final class MediaItemTransitionListener implements v4.ConsumerRegistry.Consumer2 {
    public final androidx.media3.common.MediaItem mediaItem;
    public final int reason;

    public MediaItemTransitionListener(androidx.media3.common.MediaItem mediaItem, int reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        ((androidx.media3.common.Player.Listener) obj).onMediaItemTransition(this.mediaItem, this.reason);
    }
}
