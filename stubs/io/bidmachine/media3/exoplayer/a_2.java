// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine.media3.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;

/** A registered receiver of the SDK's player and its context. */
public class a_2 {
    public Context a;
    public BroadcastReceiver b;
    public boolean d;

    public class a_3 {
        public final a_2 this$0 = a_2.this;
        public Object a;
    }
}
