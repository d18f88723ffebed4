package app.player;

import com.welvelix.thvideoplayer.ui.view.LockView;

/** The lock button: locks or unlocks the player's controls. */
public final class LockViewCallback implements LockView.LockListener {
    public final FullScreenVideoController host;

    public LockViewCallback(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onLockClicked(boolean locked) {
        host.toggleLock();
    }
}
