package androidx.activity;

import android.content.pm.PackageManager;

/**
 * Supplies resolve-info flags with no options set, built from the value 0.
 */
public final class ResolveInfoFlagsHelper {
    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }

}
