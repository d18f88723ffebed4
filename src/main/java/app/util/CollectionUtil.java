/*
 * Two small null-tolerant collection checks: a linear search for a string in an array, and a
 * null-or-empty test for a list.
 */
package app.util;

import java.util.List;
import java.util.Objects;

public final class CollectionUtil {
    public static final Object[] OBJECT_ARRAY = new Object[73];

    public static boolean contains(String str, Object[] objArr) {
        int i = -1;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            // Objects.equals lets a null str match a null element, so contains(null, OBJECT_ARRAY)
            // is true while that array still holds nulls.
            if (Objects.equals(objArr[i2], str)) {
                i = i2;
                break;
            }
        }
        return i != -1;
    }

    public static boolean isNullOrEmpty(List<?> list) {
        if (list != null && !list.isEmpty()) {
            return false;
        }
        return true;
    }
}
