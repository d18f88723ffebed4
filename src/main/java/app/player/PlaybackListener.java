/*
 * Receives player action changes with their item; the default ignores them.
 */
package app.player;

import model.ActionParams;
import model.PlayerAction;

public interface PlaybackListener {
    default void onPlaybackStateChanged(PlayerAction state, ActionParams info) {}
}
