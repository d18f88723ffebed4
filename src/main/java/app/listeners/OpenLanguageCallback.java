/*
 * Settings action that starts the language chooser screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.drasavik.main.ui.activity.ChooseLanguageActivity;
import com.drasavik.main.ui.activity.SettingActivity;

public final class OpenLanguageCallback implements app.download4.SettingItemBinder.ActionCallback {
    public final SettingActivity activity;

    public OpenLanguageCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        // The settings activity is the context, so the new screen joins the same task without
        // extra flags and back returns to settings.
        context.startActivity(new Intent(context, ChooseLanguageActivity.class));
    }
}
