package model;

/** State of the local or remote player; FullScreenVideoController switches on the ordinal. */
public enum PlayState {
    Unknown, Buffering, Playing, Transitioning, Pause, Completed, Error
}
