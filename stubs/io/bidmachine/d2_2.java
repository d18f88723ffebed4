// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** The SDK's data restrictions: nothing is restricted here. */
public class d2_2 implements j20.d_2 {
    /** Whether user data may be sent. */
    public boolean a() {
        return true;
    }

    /** Whether the location may be sent. */
    public boolean b() {
        return true;
    }

    /** Whether the advertising id is withheld. */
    public boolean c() {
        return false;
    }
}
