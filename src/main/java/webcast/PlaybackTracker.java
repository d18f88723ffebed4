package webcast;

import common.Logger2;

/** Whether the web cast page is playing or paused, as it last reported (one per process). */
public final class PlaybackTracker {
    public static final Logger2 LOG = new Logger2("PlaybackTracker");

    public enum State {
        IDLE, PLAYING, PAUSING
    }

    public static final class Holder {
        public static final PlaybackTracker INSTANCE = new PlaybackTracker();
    }

    public volatile State state = State.IDLE;
}
