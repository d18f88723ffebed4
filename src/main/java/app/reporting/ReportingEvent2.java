/*
 * Collects string parameters for one report in a JSON object.
 */
package app.reporting;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.AppLogger;

public final class ReportingEvent2 {
    public final JSONObject params = new JSONObject();

    /**
     * Null or empty values are skipped, and a repeated key replaces the earlier value. JSON errors
     * are logged rather than thrown.
     */
    public final synchronized void addParam(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                this.params.put(key, value);
            }
        } catch (JSONException e) {
            AppLogger.logError("ReportingEvent", e.getMessage(), null);
        }
    }
}
