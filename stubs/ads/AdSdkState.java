// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package ads;

import io.bidmachine.w0_2;

/** The SDK's current session, null until the SDK starts (never, here). */
public class AdSdkState {
    public static w0_2.c_2 session;
}
