// Stand-in for an internal of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

/** A broadcast receiver registered on a context, so that it can be unregistered there. */
public class ReceiverRegistration {
    public final Context context;
    public final BroadcastReceiver receiver;

    public ReceiverRegistration(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
