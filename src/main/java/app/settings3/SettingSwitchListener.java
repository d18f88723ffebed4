/*
 * Binds a settings switch to the download-completion notification preference. Turning it off
 * records a tracking event. Either state is then saved under download_notification_enable, and the
 * settings screen is asked to update its layout. For the d_2 interface, it forwards the held
 * object and the container to FirebasePerfRegistrar.b.
 */
package app.settings3;

import androidx.appcompat.widget.SwitchCompat;

import app.download4.SettingItemBinder;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.drasavik.main.ui.activity.SettingActivity;

import config.ConfigManager;

import pk.d_2;
import pk.w_2;
import pk.x_2;

public final class SettingSwitchListener implements SettingItemBinder.CheckChangeListener, d_2 {
    /**
     * Typed as Object because one method casts it to SettingActivity and the other to w_2, so it
     * must fit whichever method is called.
     */
    public final Object activity;

    public SettingSwitchListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Boolean turnOn, SwitchCompat switchCompat) {
        SettingActivity settingActivity = (SettingActivity) this.activity;
        Object obj = SettingActivity.LOG;

        // turnOn is a boxed Boolean, so a null value throws here on unboxing.
        if (!turnOn) {
            ConfigManager.getInstance().getClass();
            EventTracker.getInstance().trackEvent("turn_off_download_completion_alert", null);
        }
        // Written for both on and off, after the optional event, so the stored value always
        // matches the switch.
        AppPrefs.CONFIG.setBoolean(settingActivity.getApplicationContext(), "download_notification_enable", turnOn);
        // Runs after the write, so the refreshed layout can read the new value.
        settingActivity.postLayoutUpdate();
    }

    @Override
    public Object d(x_2 container) {
        return FirebasePerfRegistrar.b((w_2) this.activity, container);
    }
}
