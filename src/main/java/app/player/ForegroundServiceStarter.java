/*
 * Starts the intent as a foreground service through the given context.
 */
package app.player;

import android.content.Context;
import android.content.Intent;

public final class ForegroundServiceStarter {
    public static void startService(Context ctx, Intent intent) {
        ctx.startForegroundService(intent);
    }
}
