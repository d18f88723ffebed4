/*
 * Reads typed values from a remote config JSONObject that may be null: a null object or a missing
 * key yields the caller's int default, 0 for doubles, or null for plain values.
 */
package app.config;

import org.json.JSONObject;

/** Reads typed values of a remote config JSON object. */
public final class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();

    public int getInt(JSONObject json, String key, int def) {
        return json == null ? def : json.optInt(key, def);
    }

    public double getDouble(JSONObject json, String key) {
        return json == null ? 0d : json.optDouble(key, 0d);
    }

    public Object getValue(String key, JSONObject json) {
        return json == null ? null : json.opt(key);
    }
}
