package app.util;

import android.content.Context;
import android.content.res.Resources;

/** dp and px conversions, rounded to the nearest pixel. */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static float density(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * density(context));
    }

    public static int dpToPx(float dp) {
        return dpToPx(dp, null);
    }

    public static int dpToPxSystem(float dp) {
        return dpToPx(dp, null);
    }

    public static int toPx(float dp) {
        return dpToPx(dp, null);
    }

    public static float pxToDp(float px) {
        return px / density(null);
    }

    /** A size in px as text with its dp value, for logs. */
    public static String format(float px) {
        return Math.round(px) + "px (" + Math.round(pxToDp(px)) + "dp)";
    }
}
