/*
 * Dialog-only activity that asks the user to exempt the app from battery optimization.
 * shouldShowDialog is true only while the app is not yet ignoring battery optimizations.
 * showDialogFragment records that the prompt has been auto-shown and then shows the dialog. The
 * nested dialog subclass closes the activity when it is dismissed, so the screen lasts only as
 * long as the dialog.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import power.BatteryOptimizationHelper;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

import app.settings2.AppPrefs;

import prefs.PreferenceStore;

public class BatteryPermissionActivity extends DialogFragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppPrefs.isScreenshotAllowed(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public final boolean shouldShowDialog() {
        return !BatteryOptimizationHelper.isIgnoringBatteryOptimizations(this);
    }

    @Override
    public final void showDialogFragment()
    {
        try {
            PreferenceStore prefs = AppPrefs.PREFS;
            // The flag is set before the dialog is shown, so it stays true even if showing throws
            // the IllegalStateException that is ignored below.
            if (!prefs.getBoolean(this, "has_auto_shown_battery_permission_prompt", false)) {
                prefs.putBoolean(this, "has_auto_shown_battery_permission_prompt", true);
            }

            BatteryPermissionDialogFragment dialogFragment = new BatteryPermissionDialogFragment();
            Bundle bundle = new Bundle();
            dialogFragment.setArguments(bundle);
            dialogFragment.showSafely(this, "ActivityBatteryPermissionDialogFragment");
        } catch (IllegalStateException ignored) {
        }
    }

    public static class BatteryPermissionDialogFragment extends app.dialog.BatteryPermissionDialogFragment {
        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // The activity can be null once the fragment is detached; otherwise dismissing the
            // dialog also closes its host activity.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            super.onDismiss(dialog);
        }
    }
}
