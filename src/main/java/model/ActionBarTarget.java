package model;

/**
 * Receives the clicks of the player's action bar (PlayerControlCallback).
 */
public interface ActionBarTarget {
}
