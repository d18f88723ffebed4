/*
 * Copies a Bundle's entries into a map, doing nothing for a null bundle. String, Integer, Long,
 * Float, Double and Boolean values are kept as they are, any other value is stored as its
 * toString() text, and null values are skipped. Keys already in the map are overwritten.
 */
package app.util;

import android.os.Bundle;

import java.util.Map;

public final class BundleUtil {
    public static void bundleToMap(Map<String, Object> map, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            if (obj != null) {
                if ((obj instanceof String) || (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Float) || (obj instanceof Double) || (obj instanceof Boolean)) {
                    map.put(str, obj);
                } else {
                    // For example, an Integer 5 is stored unchanged, while a nested Bundle becomes
                    // its string form.
                    map.put(str, obj.toString());
                }
            }
        }
    }
}
