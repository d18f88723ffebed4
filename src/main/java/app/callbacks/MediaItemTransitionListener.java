package app.callbacks;

public final class MediaItemTransitionListener implements v4.ConsumerRegistry.Consumer2 {
    public final s4.MediaEntry mediaItem;
    public final int reason;

    /**
     * The item and reason are fixed here, so every listener receives the same pair.
     */
    public MediaItemTransitionListener(s4.MediaEntry mediaItem, int reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        ((s4.PlayerApi.Listener) obj).onMediaItemTransition(this.mediaItem, this.reason);
    }
}
