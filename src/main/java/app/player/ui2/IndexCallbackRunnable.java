package app.player.ui2;

import app.player.AdResponseUtils;
import app.player.ActivityVideoPlayManager;

/**
 * Calls onVideoIndexSelected later with a fixed index; a null callback is skipped, and a
 * non-PlaybackListener callback throws ClassCastException.
 */
public final class IndexCallbackRunnable implements Runnable {
    public final AdResponseUtils callback;
    public final int index;

    public IndexCallbackRunnable(AdResponseUtils callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        AdResponseUtils cb = this.callback;
        if (cb != null) {
            ((ActivityVideoPlayManager.PlaybackListener) cb).onVideoIndexSelected(this.index);
        }
    }
}
