/*
 * Wrappers over two platform calls: an overlay app-op check that returns the mode without
 * throwing, and an audio capture-policy setter.
 */
package app.permission;

import android.app.AppOpsManager;
import android.media.AudioAttributes;

public final class PermissionOps {
    public static int checkOverlayOpNoThrow(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:system_alert_window", uid, packageName);
    }

    public static void allowCaptureByAll(AudioAttributes.Builder builder) {
        // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL.
        builder.setAllowedCapturePolicy(1);
    }
}
