/*
 * Run by PostToMainCallback with the controller's ready result as the pausing flag. With pausing
 * set, it pauses the player and drops any pending load; if the player is ready, it also stamps the
 * transition time, starts playback and cancels pending work. Otherwise, for a RemoteVideoPlayer
 * that is not yet ready, it stores a DeferredLoadTask for later.
 */
package app.pager;

import app.player.PlayerController;
import app.player.RemoteVideoPlayer;

import model.PlayState;

public final class PageTransitionTask implements Runnable {
    public final VideoPlayerController player;
    public final boolean pausing;
    public final boolean autoPlay;
    public final boolean forceReload;
    public final PlayerController task;

    public PageTransitionTask(VideoPlayerController player, boolean pausing, boolean autoPlay, boolean forceReload, PlayerController task) {
        this.player = player;
        this.pausing = pausing;
        this.autoPlay = autoPlay;
        this.forceReload = forceReload;
        this.task = task;
    }

    @Override
    public void run() {
        if (player.destroyed) return;

        if (pausing) {
            player.setStateFromPage(PlayState.Pause, forceReload);
            player.pendingTask = null;
            boolean ready = player.ready;
            // A player that is not ready stops here, after the pause, so startPlayback and
            // cancelPending are skipped.
            if (!ready) return;
            if (ready && !player.destroyed) {
                player.transitionTime = System.currentTimeMillis();
                player.startPlayback();
            }
            VideoPlayerController.cancelPending();
        } else {
            // Any other controller type, or one already ready, leaves pendingTask as it was.
            if (task.isReady() || !(task instanceof RemoteVideoPlayer)) return;
            DeferredLoadTask t = new DeferredLoadTask(player, forceReload, autoPlay);
            player.pendingTask = t;
        }
    }
}
