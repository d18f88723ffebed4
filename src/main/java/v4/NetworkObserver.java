package v4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches the network: its ConnectivityReceiver, registered for connectivity broadcasts, reports
 * each change.
 */
public abstract class NetworkObserver {

    public abstract void onConnectivityChanged(Context context);

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged(context);
        }
    }
}
