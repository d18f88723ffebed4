package insets;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Shows and hides the system bars and the keyboard of a window (types as in WindowInsetsCompat.Type:
 * 1 status bars, 2 navigation bars, 8 the keyboard). The subclasses are the ones the callers pick by
 * SDK level; AndroidX's controller does each level's work.
 */
public abstract class WindowController {
    private final WindowInsetsControllerCompat controller;

    protected WindowController(Window window, DecorViewHelper helper) {
        controller = new WindowInsetsControllerCompat(window, helper.view);
    }

    public void show(int types) {
        controller.show(types);
    }

    public void hide(int types) {
        controller.hide(types);
    }

    /** Dark status bar icons (for a light bar) or light ones. */
    public void setLightStatusBar(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public void showTransientBarsBySwipe() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
