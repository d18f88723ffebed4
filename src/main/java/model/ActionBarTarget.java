package model;

/**
 * Receives the clicks of the player's action bar (PlayerControlCallback), and, when a host
 * activity implements it, the menu items that the built-in menu leaves to the host.
 */
public interface ActionBarTarget {
    default void onMenuItemClick(PlayerAction action, ActionParams videoInfo) {
    }
}
