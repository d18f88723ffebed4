package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.dialog.BatteryPermissionDialogFragment;

/**
 * Merged click listener (R8): kind 2 is the authorize button of the battery prompt (it asks the
 * system to stop optimizing the app's battery use).
 */
public final class AuthorizeBatteryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AuthorizeBatteryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                BatteryPermissionDialogFragment fragment = (BatteryPermissionDialogFragment) target;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + fragment.requireContext().getPackageName()));
                fragment.permissionLauncher.launch(intent, null);
            }
        }
    }
}
