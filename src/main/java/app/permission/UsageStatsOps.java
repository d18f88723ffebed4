/*
 * Returns the AppOpsManager mode of the usage-stats op for a uid and package; this checking
 * variant may throw SecurityException.
 */
package app.permission;

import android.app.AppOpsManager;

public final class UsageStatsOps {
    public static int checkUsageStatsOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOp("android:get_usage_stats", uid, packageName);
    }
}
