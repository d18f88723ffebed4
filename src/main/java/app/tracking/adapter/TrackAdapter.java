package app.tracking.adapter;

import java.util.Map;

import common.Logger2;

/** Hands events to the attribution service; none is linked in this build, so they are logged. */
public final class TrackAdapter {
    public static final Logger2 LOG = new Logger2("TrackAdapter");

    public void track(String eventName, Map<String, Object> parameters) {
        LOG.debug("attribution event " + eventName + " " + parameters);
    }
}
