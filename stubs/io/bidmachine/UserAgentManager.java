// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;

/** The device's HTTP user agent. */
public final class UserAgentManager {
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }
}
