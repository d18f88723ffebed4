package playback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether casting can search now: a TV is found only on the local (Wi-Fi or Ethernet) network. */
public final class CastAvailability {
    public static final int OK = 0;
    public static final int NO_LOCAL_NETWORK = 1;

    private CastAvailability() {
    }

    /** 0 when a Wi-Fi or Ethernet network is connected, else NO_LOCAL_NETWORK. */
    public static int check(Context context) {
        ConnectivityManager manager = context != null
                ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities caps = network != null ? manager.getNetworkCapabilities(network) : null;
        if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
            return OK;
        }
        return NO_LOCAL_NETWORK;
    }
}
