/*
 * Wraps a JSON object of the remote config. Its typed getters fall back to a default, and
 * getSection and getArray give null when the key holds no object or array.
 */
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.JsonUtils;

/** A JSON object of the remote config. Getters return the default for a missing value. */
public final class ConfigSection {
    public final JSONObject json;
    public final JsonUtils jsonUtils = JsonUtils.INSTANCE;

    public ConfigSection(JSONObject json) {
        this.json = json;
    }

    public String getString(String key, String def) {
        // The has/isNull check makes an explicit JSON null return the default rather than the text
        // "null".
        return json.has(key) && !json.isNull(key) ? json.optString(key, def) : def;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public long getLong(long def, String key) {
        // Here the default is the first argument, unlike in the other getters, and numeric text
        // such as "42" is converted.
        return json.optLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return json.optBoolean(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public ConfigSection getSection(String key) {
        JSONObject o = json.optJSONObject(key);
        return o == null ? null : new ConfigSection(o);
    }

    public ConfigArray getArray(String key) {
        JSONArray a = json.optJSONArray(key);
        return a == null ? null : new ConfigArray(a);
    }
}
