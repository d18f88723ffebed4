package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.settings2.AppPrefs;
import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.main.ui.activity.SettingActivity;

/**
 * Long press on the settings entry that leads to the developer screen.
 */
public final class DeveloperDoorLongClickListener implements View.OnLongClickListener {
    public final SettingActivity activity;

    public DeveloperDoorLongClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SettingActivity settingActivity = this.activity;
        Context applicationContext = settingActivity.getApplicationContext();
        // Once "developer_door_opened" is true, the developer screen opens directly. Until then,
        // the confirm dialog is shown.
        if (AppPrefs.PREFS.getBoolean(applicationContext, "developer_door_opened", false)) {
            settingActivity.startActivity(new Intent(settingActivity, DeveloperActivity.class));
        } else {
            (new SettingActivity.InputDialogFragment()).show(settingActivity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
