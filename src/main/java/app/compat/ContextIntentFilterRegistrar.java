/*
 * With a null receiver, nothing is registered; the call returns the current sticky broadcast
 * matching the filter, or null. Flag value 4 is passed through.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ContextIntentFilterRegistrar {
    public static Intent registerExportedReceiver(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, 4);
    }
}
