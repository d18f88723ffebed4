package android.support.v4.media;

import java.util.HashMap;

/**
 * R8 outlined helpers: b joins three strings, c makes a one-entry map.
 */
public final class a_2 {
    public static String b(String first, String second, String third) {
        return first + second + third;
    }

    public static HashMap c(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
