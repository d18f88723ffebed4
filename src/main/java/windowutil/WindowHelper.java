package windowutil;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

/**
 * Window set-up of the edge-to-edge screens (API 29 and up): clear system bars that the system
 * does not tint over the content.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void configureWindow(Window window) {
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
