package app.player;

/** The background audio screen's A-B loop jumped back to A: the time and bar show A once done. */
public final class DownloadEventDispatcher implements PlaybackResultCallback {
    public final BackgroundAudioWidgets widgets;
    public final long position;

    public DownloadEventDispatcher(BackgroundAudioWidgets widgets, long position) {
        this.widgets = widgets;
        this.position = position;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            widgets.currentPosition = position;
            widgets.updateCurrentTime(position);
        }
    }
}
