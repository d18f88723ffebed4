// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package devicedata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrero.protobuf.adcom.ConnectionType;

/** The kind of the active network connection. */
public final class ConnectionTypeResolver {
    public static ConnectionType resolve(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectionType.CONNECTION_TYPE_INVALID;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectionType.CONNECTION_TYPE_WIFI : ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_UNKNOWN;
    }
}
