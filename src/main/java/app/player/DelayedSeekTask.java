/*
 * Plays the playlist item at position once the posted delay ends. It reads the play manager when
 * it runs, not when it was posted, and does nothing if that manager's controller is null by then.
 */
package app.player;

public final class DelayedSeekTask implements Runnable {
    public final ControlListener owner;
    public final int position;

    public DelayedSeekTask(ControlListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        BackgroundAudioPlayManager bPbMgr = owner.owner.playManager;
        if (bPbMgr.controller != null) {
            bPbMgr.ensureBackgroundPlayback();
            bPbMgr.controller.playIndex(position);
        }
    }
}
