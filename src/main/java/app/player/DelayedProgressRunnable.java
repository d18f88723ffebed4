/*
 * Runnable that reports the stored index to the owner controller's playback listener; the listener
 * is read at run time and a missing one makes it a no-op.
 */
package app.player;

public final class DelayedProgressRunnable implements Runnable {
    public final PlaylistPanelListener owner;
    public final int index;

    public DelayedProgressRunnable(PlaylistPanelListener onItemClick, int index) {
        this.owner = onItemClick;
        this.index = index;
    }

    @Override
    public final void run() {
        ActivityVideoPlayManager.PlaybackListener listener = owner.controller.playbackListener;
        if (listener != null) {
            listener.onVideoIndexSelected(index);
        }
    }
}
