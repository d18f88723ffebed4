package monitor;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Keeps Wi-Fi at full speed while the downloading page is alive (a Wi-Fi lock tagged with the
 * app's name): start takes it, stop lets it go.
 */
public final class DownloadMonitor {
    public final Context context;
    public final int tagRes;
    public WifiManager.WifiLock wifiLock;

    public DownloadMonitor(Context context, int tagRes) {
        this.context = context.getApplicationContext();
        this.tagRes = tagRes;
    }

    public void start() {
        if (wifiLock == null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return;
            }
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, context.getString(tagRes));
            wifiLock.setReferenceCounted(false);
        }
        wifiLock.acquire();
    }

    public void stop() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
