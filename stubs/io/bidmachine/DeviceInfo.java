// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

/** What the SDK reads of the device: screen, model, carrier, storage, memory and chips. */
public final class DeviceInfo {
    public final boolean isTablet;
    public final float screenDensity;
    public final int screenDpi;
    public final String model = Build.MODEL;
    public String phoneMCCMNC;
    public String phoneCarrier;
    public String simCarrier;
    public String simCountry;
    public Boolean isNetworkInRoaming;
    private final Ram ram = new Ram();
    private final Chip cpu = new Chip();
    private final Chip gpu = new Chip();

    private DeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        isTablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        screenDensity = metrics.density;
        screenDpi = metrics.densityDpi;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            phoneMCCMNC = telephony.getNetworkOperator();
            phoneCarrier = telephony.getNetworkOperatorName();
            simCarrier = telephony.getSimOperatorName();
            simCountry = telephony.getSimCountryIso();
            isNetworkInRoaming = telephony.isNetworkRoaming();
        }
    }

    public static DeviceInfo obtain(Context context) {
        return new DeviceInfo(context);
    }

    public String getHWV() {
        return Build.HARDWARE;
    }

    public Long getAvailableDiskSpaceInMB() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public Long getTotalDiskSpaceInMB() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() / (1024 * 1024);
    }

    /** Rooted when an su binary is found. */
    public boolean isDeviceRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Reads the memory (the chips' names are not read here). */
    public void updateHwInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            ram.a = info.totalMem;
            ram.b = info.availMem;
        }
    }

    public Ram getRam() {
        return ram;
    }

    public Chip getCpu() {
        return cpu;
    }

    public Chip getGpu() {
        return gpu;
    }

    /** Total (a) and free (b) memory in bytes. */
    public static final class Ram {
        public Long a;
        public Long b;
    }

    /** A chip's name (b) and vendor (c). */
    public static final class Chip {
        public String b;
        public String c;
    }
}
