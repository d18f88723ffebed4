package app.tracking.handler;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;

import app.tracking.config.DefaultTrackConfig;

/** Sends events, screen views and user properties to Firebase Analytics. */
public final class AnalyticsTrackHandler implements TrackHandler {
    public final Context context;
    public final DefaultTrackConfig config;
    public FirebaseAnalytics analytics;

    public AnalyticsTrackHandler(Context context, DefaultTrackConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @Override
    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> parameters) {
        if (analytics == null || !config.accepts(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (parameters != null) {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Long || value instanceof Integer) {
                    bundle.putLong(entry.getKey(), ((Number) value).longValue());
                } else if (value instanceof Double || value instanceof Float) {
                    bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
                } else {
                    bundle.putString(entry.getKey(), String.valueOf(value));
                }
            }
        }
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void onScreenView(String screenName) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            analytics.logEvent("screen_view", bundle);
        }
    }

    @Override
    public void setUserProperties(List properties) {
        if (analytics == null || properties == null) {
            return;
        }
        for (Object item : properties) {
            Pair pair = (Pair) item;
            analytics.setUserProperty((String) pair.first, (String) pair.second);
        }
    }
}
