/*
 * First step of a two-stage check. When the controller reports success and the player is not
 * destroyed, it registers a StateChangeCallback, so the player takes on the PlayState the
 * controller reports.
 */
package app.pager;

import app.player.PlayerController;
import app.player.PlaybackResultCallback;

public final class ReadyCallback implements PlaybackResultCallback {

    public final VideoPlayerController player;
    public final PlayerController task;
    public final boolean autoPlay;
    public final boolean resume;

    public ReadyCallback(PlayerController task, VideoPlayerController player, boolean autoPlay, boolean resumeOnStart) {
        this.player = player;
        this.task = task;
        this.autoPlay = autoPlay;
        this.resume = resumeOnStart;
    }

    @Override
    public void onResult(boolean success) {
        if (player.destroyed) return;
        // Failure is ignored, and no state observer is registered.
        if (success) {
            StateChangeCallback callback = new StateChangeCallback(player, autoPlay, resume);
            task.observeState(callback);
        }
    }
}
