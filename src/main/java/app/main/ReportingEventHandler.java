/*
 * Handles reporting events by reading the event_type string from the event's JSON parameters.
 */
package app.main;

import android.text.TextUtils;

import app.reporting.ReportingEvent2;
import app.reporting.ReportingListener;
import app.utils.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for reporting events.
 */
public final class ReportingEventHandler implements ReportingListener {

    @Override
    public void onReport(ReportingEvent2 event) {
        JSONObject params = event.params;
        String event_type = "";
        try {
            // A missing event_type makes getString throw JSONException, which is logged and leaves
            // event_type empty, so the block below is skipped.
            event_type = params.getString("event_type");
        } catch (JSONException e) {
            AppLogger.log("ReportingEvent", e.getMessage(), null);
        }
        if (!TextUtils.isEmpty(event_type)) {
            String event_type_value = null;
            try {
                event_type_value = params.getString("event_type");
            } catch (JSONException e) {
                AppLogger.log("ReportingEvent", e.getMessage(), null);
            }
            event_type_value.equals("init");
        }
    }
}
