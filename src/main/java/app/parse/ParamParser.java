/*
 * Turns a task's stored parameter text into collections: parseMap reads a JSON object into a
 * key-to-string map, and parseList reads a JSON array into a list of strings. Both return a new
 * empty collection when the text is null, empty or not valid JSON.
 */
package app.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** A task's stored JSON parameters: headers as an object, extra values as an array. */
public final class ParamParser {
    private ParamParser() {
    }

    public static HashMap<String, String> parseMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            // The text is parsed as a whole before any entry is added, so malformed input fails
            // here and yields an empty map, not a partial one.
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString gives each value as text, so numbers and nested objects are stored in
                // their string form.
                map.put(key, object.optString(key));
            }
        } catch (Exception ignored) {
            // Not JSON: no parameters.
        }
        return map;
    }

    public static ArrayList<String> parseList(String json) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            // Elements keep their array order, and optString turns non-string elements into text.
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception ignored) {
            // Not JSON: no parameters.
        }
        return list;
    }
}
