package app.listeners;

import android.view.View;

import com.drasavik.main.ui.activity.SetAsDefaultActivity;

import app.settings2.AppPrefs;

/**
 * Closes {@link SetAsDefaultActivity}, remembering the "never show" choice when checked.
 */
public final class SetAsDefaultClickListener implements View.OnClickListener {

    public final SetAsDefaultActivity activity;

    public SetAsDefaultClickListener(SetAsDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Update `neverShow` state for `SetAsDefaultActivity`
        SetAsDefaultActivity act = this.activity;
        // An unchecked box never clears a previously stored true; the screen closes either way.
        if (act.neverShowCheckBox.isChecked()) {
            AppPrefs.PREFS.putBoolean(act, "set_as_default_browser_never_show", true);
        }
        act.finish();
    }
}
