package app.tracking.handler;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.tracking.adapter.TrackAdapter;

/** Sends events to the attribution service through its adapter; screens and properties stay here. */
public final class ThirdPartyTrackHandler implements TrackHandler {
    public final Context context;
    public final TrackAdapter adapter;

    public ThirdPartyTrackHandler(Context context, TrackAdapter adapter) {
        this.context = context.getApplicationContext();
        this.adapter = adapter;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> parameters) {
        adapter.track(eventName, parameters);
    }

    @Override
    public void onScreenView(String screenName) {
    }

    @Override
    public void setUserProperties(List properties) {
    }
}
