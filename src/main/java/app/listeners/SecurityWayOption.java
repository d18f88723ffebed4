/*
 * Opens the security settings screen and tells it which recovery method is already set up.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;

import app.settings2.AppPrefs;
import app.download4.SettingItemBinder;

import com.drasavik.main.ui.activity.SetSecurityActivity;
import com.drasavik.main.ui.activity.SettingActivity;

public final class SecurityWayOption implements SettingItemBinder.ActionCallback {

    public final SettingActivity activity;

    public SecurityWayOption(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, SetSecurityActivity.class);
        // The safety email takes priority over the security question. With both set, 2 is passed;
        // with only the question, 1; with neither, no extra is added.
        if (!TextUtils.isEmpty(AppPrefs.getSafetyEmail(activity))) {
            intent.putExtra("security_way", 2);
        } else if (!TextUtils.isEmpty(AppPrefs.getSecurityQuestionInfo(activity))) {
            intent.putExtra("security_way", 1);
        }
        activity.startActivity(intent);
    }
}
