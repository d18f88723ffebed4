package netutil;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/** Network helpers of the cast page server. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** This device's IPv4 address on Wi-Fi, or null while it has none. */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getIpAddress() == 0) {
            return null;
        }
        return Formatter.formatIpAddress(wifiInfo.getIpAddress());
    }
}
