/*
 * Sends an event with one parameter: the key and value go into a new map, which is passed to the
 * tracker under the event name.
 */
package analytics;

import java.util.HashMap;

import app.tracking.EventTracker;

public final class AnalyticsHelper {
    /**
     * Tracks the event with one parameter.
     */
    public static void logEvent(String key, Object value, EventTracker tracker, String eventName) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put(key, value);
        tracker.trackEvent(eventName, parameters);
    }
}
