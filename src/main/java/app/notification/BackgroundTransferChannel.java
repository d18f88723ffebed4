/*
 * Creates the low-importance notification channel with the fixed id
 * "background_transfer_channel_id", and registers broadcast receivers with an explicit export
 * flag.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import com.bytedance.sdk.openadsdk.oem.IPBroadcastReceiver;

public final class BackgroundTransferChannel {
    public static NotificationChannel create(String chanelName) {
        return new NotificationChannel("background_transfer_channel_id", chanelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static void registerReceiverCompat(Context context, IPBroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver as well as the
        // app's own.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
