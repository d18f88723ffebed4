package systembar;

import android.os.Build;
import android.view.Window;

/**
 * The cast screens' system bars: from Android 10 on the system adds no contrast scrim behind the
 * navigation bar, so the bar shows the screen's own colour.
 */
public final class SystemBarHelper {
    private SystemBarHelper() {
    }

    public static void apply(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarContrastEnforced(false);
        }
    }
}
