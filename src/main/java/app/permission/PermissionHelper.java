package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permissions asked by a screen with a request code; the answer comes back through the
 * screen's onRequestPermissionsResult, which hands it here.
 */
public final class PermissionHelper {

    public interface Callbacks {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied();
    }

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /** Granted only when every asked permission was granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Callbacks callbacks) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callbacks.onPermissionsGranted(requestCode);
        } else {
            callbacks.onPermissionsDenied();
        }
    }
}
