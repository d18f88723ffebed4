/*
 * Registers the given broadcast receiver for the filter, passing flag value 4 through unchanged to
 * the platform call.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ContextReceiverRegistrar {
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
}
