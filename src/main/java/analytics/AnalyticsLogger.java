/*
 * Static helpers that send an event with a single parameter. logEvent wraps the name and value in
 * a new map and passes it to the tracker. The four other methods forward their arguments to
 * logEvent unchanged, so all five behave identically.
 */
package analytics;

import java.util.HashMap;

import app.tracking.EventTracker;

/** R8's outlined event calls: tracks the event with one parameter. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(String paramName, Object paramValue, EventTracker tracker, String eventName) {
        // A fresh map per call keeps one event's parameters out of another; HashMap stores a null
        // value as it is.
        HashMap<String, Object> params = new HashMap<>();
        params.put(paramName, paramValue);
        tracker.trackEvent(eventName, params);
    }

    public static void track(String paramName, Object paramValue, EventTracker tracker, String eventName) {
        logEvent(paramName, paramValue, tracker, eventName);
    }

    public static void trackEvent(String paramName, Object paramValue, EventTracker tracker, String eventName) {
        logEvent(paramName, paramValue, tracker, eventName);
    }

    public static void trackProperty(String paramName, Object paramValue, EventTracker tracker, String eventName) {
        logEvent(paramName, paramValue, tracker, eventName);
    }

    public static void trackWithParam(String paramName, Object paramValue, EventTracker tracker, String eventName) {
        logEvent(paramName, paramValue, tracker, eventName);
    }
}
