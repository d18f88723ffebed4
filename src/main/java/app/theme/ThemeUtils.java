package app.theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of the current theme.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colour resource a theme attribute points at, or the fallback when it points at none. */
    public static int resolveColorRes(int attr, Context context, int fallbackRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return fallbackRes;
    }
}
