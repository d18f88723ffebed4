/*
 * Long-pressing the battery banner opens a permission dialog, but only while the app is not exempt
 * from battery optimization.
 */
package app.browser;

import android.os.Bundle;
import android.view.View;

import app.dialog.BatteryPermissionDialogFragment;
import common.Logger2;
import power.BatteryOptimizationHelper;

public final class BatteryPermissionLongClickListener implements View.OnLongClickListener {
    public final DownloadFromAppFragment fragment;

    public BatteryPermissionLongClickListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        Logger2 log = DownloadFromAppFragment.LOG;
        if (!BatteryOptimizationHelper.isIgnoringBatteryOptimizations(fragment.requireContext())) {
            BatteryPermissionDialogFragment dialog = new BatteryPermissionDialogFragment();
            Bundle args = new Bundle();
            dialog.setArguments(args);
            fragment.show2(dialog, "BatteryPermissionDialogFragment");
        }
        // Returning true consumes the long press whether or not a dialog was shown, so no ordinary
        // click follows it.
        return true;
    }
}
