/*
 * Takes the dark-mode choice from a dialog result on the settings screen. It sends the choice as
 * an analytics event, saves it in preferences, applies the matching night mode and refreshes the
 * settings list.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;

import app.notify.ForegroundTracker;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;
import theme.NightModeDelegate;
import app.tracking.EventTracker;
import com.drasavik.main.ui.activity.SettingActivity;

import java.util.HashMap;

public final class DarkModeResultListener implements androidx.fragment.app.o0_2 {
    public final SettingActivity activity;

    public DarkModeResultListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.fragment.app.o0_2
    public final void e(Bundle bundle, String str) {
        // Results under any other key are ignored.
        if ("request_result".equals(str)) {
            int darkMode = bundle.getInt("bundle_choose_dark_mode");
            SettingActivity.LOG.debug("darkMode = " + darkMode);
            SettingActivity settingActivity = this.activity;
            ForegroundTracker foregroundTracker = ForegroundTracker.getInstance(settingActivity);
            // The getClass() result is discarded; the call only makes a null tracker throw at
            // once.
            foregroundTracker.getClass();
            Context context = foregroundTracker.context;
            EventTracker eventTracker = EventTracker.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("dark_mode_value", String.valueOf(darkMode));
            eventTracker.trackEvent("feature_open_dark_mode", map);
            PreferenceStore preferenceStore = AppPrefs.PREFS;
            preferenceStore.putInt(context, darkMode, "dark_mode");
            // The value is read back with a default of 3: a stored 1 sets night mode 1, 2 sets 2,
            // 3 sets -1, and any other value leaves the current night mode unchanged.
            int savedMode = preferenceStore.getInt(context, 3, "dark_mode");
            if (savedMode != 1) {
                if (savedMode != 2) {
                    if (savedMode == 3) {
                        NightModeDelegate.setNightMode(-1);
                    }
                } else {
                    NightModeDelegate.setNightMode(2);
                }
            } else {
                NightModeDelegate.setNightMode(1);
            }
            // The list is refreshed after the mode is applied, so it shows the newly saved value.
            settingActivity.refreshSettingItems();
        }
    }
}
