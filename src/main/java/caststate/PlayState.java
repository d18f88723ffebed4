package caststate;

/** Transport state of a cast device (the UPnP AVTransport states the app tracks). */
public enum PlayState {
    NO_MEDIA_PRESENT, STOPPED, TRANSITIONING, PLAYING, PAUSED
}
