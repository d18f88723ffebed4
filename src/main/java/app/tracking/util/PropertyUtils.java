package app.tracking.util;

import android.util.Pair;

import java.util.List;

/** Builds the (name, value) user-property lists the track handlers take. */
public final class PropertyUtils {
    private PropertyUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void addProperty(String name, String value, List properties) {
        properties.add(new Pair<>(name, value));
    }
}
