package common;

import android.content.Context;
import android.provider.Settings;

/** The device's id as analytics report it (Android's per-app ANDROID_ID); empty when the system has none. */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
