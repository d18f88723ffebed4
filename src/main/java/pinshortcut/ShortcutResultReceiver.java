package pinshortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

/** Fires the pin callback once the launcher has handled the INSTALL_SHORTCUT broadcast. */
public final class ShortcutResultReceiver extends BroadcastReceiver {
    public final IntentSender callback;

    public ShortcutResultReceiver(IntentSender callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            callback.sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException ignored) {
            // The callback's sender is gone; nothing is waiting for it.
        }
    }
}
