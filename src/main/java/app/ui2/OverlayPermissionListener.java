/*
 * Takes the user from the permission dialog to the system settings screen where this app can be
 * allowed to draw over other apps.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The OK of the floating-window permission dialog: opens the system page that grants it. */
public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final VideoViewFragment fragment;

    public OverlayPermissionListener(VideoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A fragment that is no longer attached has no context; returning here keeps
        // requireContext below from throwing.
        if (fragment.getContext() == null) {
            return;
        }
        // The package: URI opens the setting for this app rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.requireContext().getPackageName()));
        // If the settings screen cannot be started, the error is logged and the click ends there.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            VideoViewFragment.LOG.error("no overlay permission page", e);
        }
    }
}
