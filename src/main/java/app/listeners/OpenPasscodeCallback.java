/*
 * Settings action that opens the passcode lock screen for a result, in mode 2 when a PIN is
 * already stored and in mode 0 when none is.
 */
package app.listeners;

import android.content.Intent;

import app.ads.loader.PinStore;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

public final class OpenPasscodeCallback implements app.download4.SettingItemBinder.ActionCallback {
    public final SettingActivity activity;

    public OpenPasscodeCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingActivity settingActivity = this.activity;
        Intent intent = new Intent(settingActivity, PasscodeLockActivity.class);
        intent.putExtra("type", (new PinStore(settingActivity)).hasPin() ? 2 : 0);
        // The lock screen's result comes back through pathPickerLauncher on the settings activity.
        settingActivity.pathPickerLauncher.launch(intent, null);
    }
}
