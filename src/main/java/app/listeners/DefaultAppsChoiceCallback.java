/*
 * Action for the default-app setting. Depending on the flag, it opens the system's default-apps
 * settings or asks for the default browser through the activity's result launcher, and then marks
 * the prompt as handled.
 */
package app.listeners;

import android.content.Intent;

import app.download4.SettingItemBinder;
import dialogs.IntentUtils;
import app.prompt.DefaultAppPrompt;
import com.drasavik.main.ui.activity.SettingActivity;

public final class DefaultAppsChoiceCallback implements SettingItemBinder.ActionCallback {
    public final SettingActivity activity;
    public final boolean openDefaultApps;

    public DefaultAppsChoiceCallback(SettingActivity activity, boolean openDefaultApps) {
        this.activity = activity;
        this.openDefaultApps = openDefaultApps;
    }

    @Override
    public final void run() {
        boolean openDefaultApps = this.openDefaultApps;
        SettingActivity settingActivity = this.activity;
        if (openDefaultApps) {
            settingActivity.startActivity(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
        } else {
            IntentUtils.requestDefaultBrowser(settingActivity, settingActivity.activityResultLauncher);
        }
        // The getClass() call only makes a null instance throw; markHandled is then called
        // statically with the activity on both branches.
        DefaultAppPrompt.getInstance().getClass();
        DefaultAppPrompt.markHandled(settingActivity);
    }
}
