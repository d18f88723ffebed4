/*
 * Applies a PlayState reported by the controller to the player, together with the stored resume
 * flag.
 */
package app.pager;

import app.player.BooleanCallback;

import model.PlayState;

public final class StateChangeCallback implements BooleanCallback {

    public final VideoPlayerController player;
    public final boolean resume;

    public StateChangeCallback(VideoPlayerController player, boolean autoPlay, boolean resume) {
        this.player = player;
        this.resume = resume;
    }

    @Override
    public void onResult(Object result, boolean success) {
        final PlayState state = (PlayState) result;

        // Nothing is applied when the player is destroyed or the lookup failed.
        if (player.destroyed) return;
        if (success) {
            player.setStateFromPage(state, resume);
        }
    }
}
