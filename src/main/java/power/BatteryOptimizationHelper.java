package power;

import android.content.Context;
import android.os.PowerManager;

public final class BatteryOptimizationHelper {
    /**
     * Whether the system lets the app run in the background without battery optimization.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
