/*
 * Handles the dark-mode settings row: it reads the stored mode and passes it to a chooser dialog
 * as an argument. It then shows the dialog and registers a listener for the "request_result" key
 * on the activity's fragment manager, with the activity as lifecycle owner.
 */
package app.listeners;

import android.os.Bundle;

import com.drasavik.main.ui.activity.SettingActivity;

import app.dialog.ChooseDarkModeDialog;
import app.settings2.AppPrefs;
import app.download4.SettingItemBinder;

public final class DarkModeOption implements SettingItemBinder.ActionCallback {

    public final SettingActivity activity;

    public DarkModeOption(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity activity = this.activity;
        // Falls back to 3 when no "dark_mode" value has been stored.
        int darkModeStatus = AppPrefs.PREFS.getInt(activity, 3, "dark_mode");

        ChooseDarkModeDialog dialog = new ChooseDarkModeDialog();
        Bundle args = new Bundle();
        args.putInt("dark_mode", darkModeStatus);
        dialog.setArguments(args);
        dialog.showSafely(activity, "ChooseDarkModeDialogFragment");
        activity.getSupportFragmentManager().setFragmentResultListener("request_result",
                activity, new DarkModeResultListener(activity));
    }
}
