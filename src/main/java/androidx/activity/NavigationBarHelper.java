package androidx.activity;

import android.view.Window;

/**
 * Asks the system to enforce contrast behind the window's navigation bar.
 */
public final class NavigationBarHelper {
    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

}
