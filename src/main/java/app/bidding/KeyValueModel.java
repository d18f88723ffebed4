/*
 * Serializable JSON model that pairs a map of values with a label. It can be built empty, from
 * JSON, or from a single key, label and value. getValue reads one entry back as a String.
 */
package app.bidding;

import app.jsonmodel.JsonField;
import app.jsonmodel.JsonModel;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class KeyValueModel extends JsonModel implements Serializable {
    @JsonField
    public HashMap values;
    @JsonField
    public String label;

    public KeyValueModel() {

    }

    public KeyValueModel(JSONObject data) throws Exception {
        populate(data);
    }

    public KeyValueModel(String key, String label, String value) {
        this.values = new HashMap();
        values.put(key, value);
        this.label = label;
    }

    /**
     * Returns null when the map is null or the key is absent; a stored value that is not a String
     * gives an empty string instead.
     */
    public final String getValue(String key) {
        Object v = null;

        if (values != null && values.containsKey(key)) {
            v = values.get(key);
        }
        try {
            return (String) v;
        } catch (ClassCastException cce) {
            return "";
        }
    }
}
