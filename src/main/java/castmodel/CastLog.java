package castmodel;

import common.Logger2;

/** The log of cast playback problems (what failed to play on the TV, and why). */
public final class CastLog {
    public static final Logger2 logger = new Logger2("CastPlaybackLog");

    private CastLog() {
    }
}
