package castutil;

import android.content.Context;

import netutil.NetworkUtils;

/** The phone's address on the local network (the TV opens the cast page there). */
public final class NetworkAddressUtil {
    private NetworkAddressUtil() {
    }

    /** This device's IPv4 address on Wi-Fi, or null while it has none. */
    public static String getLocalIp(Context context) {
        return NetworkUtils.getIpAddress(context);
    }
}
