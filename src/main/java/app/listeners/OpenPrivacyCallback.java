/*
 * Settings action that starts the privacy policy screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.drasavik.main.ui.activity.PrivacyPolicyActivity;
import com.drasavik.main.ui.activity.SettingActivity;

public final class OpenPrivacyCallback implements app.download4.SettingItemBinder.ActionCallback {
    public final SettingActivity activity;

    public OpenPrivacyCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        // Started from the activity context, so no new-task flag is needed and back returns to
        // settings.
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }
}
