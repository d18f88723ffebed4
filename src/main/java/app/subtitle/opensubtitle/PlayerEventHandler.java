package app.subtitle.opensubtitle;

import app.cast.ResultCallback2;
import common.Logger2;

/** Told whether the TV shows the image it was sent (the device's play state after the switch). */
public final class PlayerEventHandler implements ResultCallback2<Boolean> {
    public static final Logger2 LOG = new Logger2("PlayerEventHandler");
    public volatile Boolean playing;

    @Override
    public void onResult(Boolean item) {
        playing = item;
        LOG.debug("cast device showing: " + item);
    }
}
