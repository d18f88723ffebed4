package switches;

import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.SettingActivity;

import app.download4.SettingItemBinder;
import app.settings2.AppPrefs;

/**
 * The settings row that allows screenshots: stores the choice and applies it to this screen at
 * once (other screens read it when they open).
 */
public final class ScreenshotSwitchListener implements SettingItemBinder.CheckChangeListener {
    public final SettingActivity activity;

    public ScreenshotSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Boolean isChecked, SwitchCompat view) {
        AppPrefs.setScreenshotAllowed(activity.getApplicationContext(), isChecked);
        if (isChecked) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        activity.postLayoutUpdate();
    }
}
