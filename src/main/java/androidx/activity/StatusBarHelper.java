package androidx.activity;

import android.view.Window;

/**
 * Turns off enforced contrast behind the window's status bar.
 */
public final class StatusBarHelper {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

}
