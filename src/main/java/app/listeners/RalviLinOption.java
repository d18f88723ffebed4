/*
 * Settings row action that starts AppRalviLinActivity from the settings activity with a plain
 * intent and no extras.
 */
package app.listeners;

import android.content.Intent;

import com.drasavik.main.ui.activity.AppRalviLinActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import app.download4.SettingItemBinder;

public final class RalviLinOption implements SettingItemBinder.ActionCallback {

    public final SettingActivity activity;

    public RalviLinOption(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity activity = this.activity;
        activity.startActivity(new Intent(activity, AppRalviLinActivity.class));
    }
}
