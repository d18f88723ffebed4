// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;

import java.util.Queue;

/** The SDK's init request: with no init server to ask, it reports a failure to its callback. */
public final class k1_2 {
    public final Context a;
    public final String b;
    public final Queue<String> urls;
    public final Tracker c = new Tracker();
    public bz.b_2.a_2 g;

    public k1_2(Context context, String appKey, Queue<String> urls) {
        this.a = context;
        this.b = appKey;
        this.urls = urls;
    }

    /** Sends the request to the next init address; none is left, so it fails. */
    public void a() {
        bz.b_2.a_2 callback = g;
        if (callback != null) {
            callback.a(null);
        }
    }

    /** Tracks the request's events; nothing is reported here. */
    public static final class Tracker {
        public void eventStart(TrackEventType type, Object extra) {
        }
    }
}
