/*
 * Small helpers for writing into org.json objects without checked exceptions. Each put method does
 * nothing for a null target and drops any JSONException, and merge copies one object's entries
 * into another.
 */
package app.jsonmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static void putLong(JSONObject obj, String name, long value) {
        if(null != obj){
            try {
                obj.put(name, value);
            } catch (JSONException jsonException) {
            }

        }

    }

    public static void putString(JSONObject obj, String name, String value) {
        if(null != obj){
            try {
                obj.put(name, value);
            } catch (JSONException jsonException) {
            }

        }

    }

    /**
     * Copies every entry of source into destination.
     */
    public static void merge(JSONObject destination, JSONObject source) {
        // A null or empty source leaves nothing to copy.
        if(null == source || source.length() == 0) {
            return;
        }

        // Merges run one at a time under this class lock, and the length is checked again inside
        // it. Source values overwrite same-named keys in destination. A failure partway, such as a
        // null destination, is swallowed and keeps whatever entries were already copied.
        synchronized(JsonUtils.class) {
            if(source.length() == 0) {
                return;
            }

            try {
                JSONArray sourceNames = source.names();
                if(sourceNames != null) {
                    for(int i = 0; i < sourceNames.length(); ++i) {
                        String name = sourceNames.getString(i);
                        Object value = source.get(name);
                        destination.put(name, value);
                    }
                }
            } catch (JSONException jsonException) {
            } catch (RuntimeException runtimeException) {
            }
        }

    }
}
