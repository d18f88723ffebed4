/*
 * Runnable that captures a player with its reload and autoplay flags so the load can run later.
 * PageTransitionTask stores it as the player's pendingTask, and RestoreCallback runs it.
 */
package app.pager;

public final class DeferredLoadTask implements Runnable {
    public final VideoPlayerController player;
    public final boolean forceReload;
    public final boolean autoPlay;

    public DeferredLoadTask(VideoPlayerController player, boolean forceReload, boolean autoPlay) {
        this.player = player;
        this.forceReload = forceReload;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        player.load(forceReload, autoPlay);
    }
}
