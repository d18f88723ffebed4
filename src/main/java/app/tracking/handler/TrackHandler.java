package app.tracking.handler;

import android.content.Context;

import java.util.List;

import app.tracking.EventTracker;

/** One destination of the app's events (EventTracker hands every event to each handler). */
public interface TrackHandler extends EventTracker.Listener {
    void init(Context context);

    /** User properties as (name, value) pairs. */
    void setUserProperties(List properties);
}
