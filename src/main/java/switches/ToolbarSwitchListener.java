/*
 * Reacts to the toolbar setting's switch: the preference is written first, then the toolbar
 * service is started or stopped to match, and the settings layout is refreshed.
 */
package switches;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.application.MainApplication;
import com.drasavik.main.business.download.service.ToolbarService;
import com.drasavik.main.ui.activity.SettingActivity;

import app.download4.SettingItemBinder;
import app.settings2.AppPrefs;

/**
 * The settings row of the toolbar: stores the choice under "allow_toolbar" and starts or stops the
 * toolbar notification's service.
 */
public final class ToolbarSwitchListener implements SettingItemBinder.CheckChangeListener {
    public final SettingActivity activity;

    public ToolbarSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Boolean isChecked, SwitchCompat view) {
        AppPrefs.PREFS.setBoolean(activity, "allow_toolbar", isChecked);
        if (isChecked) {
            MainApplication.startToolbarService(activity, true);
        } else {
            // stopService with an explicit intent does no harm if the service is not running.
            activity.stopService(new Intent(activity, ToolbarService.class));
        }
        // Runs after either branch so the row redraws whichever way it changed.
        activity.postLayoutUpdate();
    }
}
