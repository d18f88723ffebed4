package app.tracking.handler;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.tracking.config.DefaultTrackConfig;
import common.Logger2;

/** With the debug setting on, logs every event, screen and user property the app tracks. */
public final class DebugTrackHandler implements TrackHandler {
    public static final Logger2 LOG = new Logger2("DebugTrackHandler");
    public final boolean enabled;
    public final DefaultTrackConfig config;

    public DebugTrackHandler(boolean enabled, DefaultTrackConfig config) {
        this.enabled = enabled;
        this.config = config;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> parameters) {
        if (enabled) {
            LOG.debug("event " + eventName + (config.accepts(eventName) ? "" : " (not accepted)") + " " + parameters);
        }
    }

    @Override
    public void onScreenView(String screenName) {
        if (enabled) {
            LOG.debug("screen " + screenName);
        }
    }

    @Override
    public void setUserProperties(List properties) {
        if (enabled) {
            LOG.debug("user properties " + properties);
        }
    }
}
