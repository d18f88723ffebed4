package app.player;

/**
 * The widgets of a player screen that an ActivityVideoPlayManager drives. The full-screen player's
 * FullScreenVideoController is the one implementation; the manager casts to it.
 */
public interface PlayerUiController {
}
