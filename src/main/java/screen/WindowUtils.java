package screen;

import android.content.Context;

import app.settings2.AppPrefs;

/**
 * Window settings of the app's screens.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** True when the user allows screenshots, so screens need not be secure windows. */
    public static boolean isSecureDisabled(Context context) {
        return AppPrefs.isScreenshotAllowed(context);
    }
}
