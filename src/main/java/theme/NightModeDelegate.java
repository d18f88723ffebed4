package theme;

import androidx.appcompat.app.AppCompatDelegate;

/** Sets the app's night mode: 1 light, 2 dark, -1 follow the system. */
public final class NightModeDelegate {
    private NightModeDelegate() {
    }

    public static void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
