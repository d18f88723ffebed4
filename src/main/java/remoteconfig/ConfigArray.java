/*
 * Wraps a JSON array of the remote config with reads by index that give null on a miss.
 */
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON array of the remote config. */
public final class ConfigArray {
    public final JSONArray values;

    public ConfigArray(JSONArray values) {
        this.values = values;
    }

    public int length() {
        return values.length();
    }

    public String getString(int index) {
        // An explicit JSON null or an out-of-range index reads as null, and other values come back
        // as text, so 3 gives "3".
        return values.isNull(index) ? null : values.optString(index, null);
    }

    public ConfigSection getSection(int index) {
        JSONObject o = values.optJSONObject(index);
        return o == null ? null : new ConfigSection(o);
    }
}
