package compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

/**
 * The device's SDK extension level (the extension version of Android R's module set); 0 before
 * Android R, where there are no extensions.
 */
public final class ExtensionVersion {
    private ExtensionVersion() {
    }

    public static int get() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 0;
        }
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
