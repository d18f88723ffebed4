package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.AndroidUtil;

/** Device and package facts. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A package's version. */
    public static final class PackageVersion {
        public int versionCode;
        public String versionName;
    }

    /** The user's region (country code), as AndroidUtil works it out. */
    public static String getRegion(Context context) {
        return AndroidUtil.getCountryCode(context);
    }

    /** The installed version of the package, or null when it is not installed. */
    public static PackageVersion getPackageVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            PackageVersion version = new PackageVersion();
            version.versionCode = info.versionCode;
            version.versionName = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
