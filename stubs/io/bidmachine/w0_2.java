// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;

import io.bidmachine.protobuf.InitResponse;

/** The SDK's settings: its context, test mode, the vendor id and the last init response. */
public final class w0_2 {
    private static final w0_2 INSTANCE = new w0_2();

    public Context r;
    public boolean v;
    public final Ifv n = new Ifv();
    public InitResponse initResponse;

    public static w0_2 a() {
        return INSTANCE;
    }

    /** The SDK's own id for vendor, kept in its preferences. */
    public String d(Context context) {
        android.content.SharedPreferences preferences = z0_2.a(context);
        String id = preferences.getString("bid_machine_ifv", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            preferences.edit().putString("bid_machine_ifv", id).apply();
        }
        return id;
    }

    /** Keeps an init response (the session ids are not compared here). */
    public void b(String sessionId, InitResponse response, String requestSessionId) {
        initResponse = response;
    }

    /** The app's id for vendor, when it was given one. */
    public static final class Ifv {
        public String b;
    }

    /** The init callback of these settings. */
    public class b_2 {
        public final w0_2 this$0 = w0_2.this;
    }

    /** A session of the SDK, with the context it runs in. */
    public static class c_2 {
        public Context a;
    }
}
