// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package bz;

/** The SDK's error sink; nothing collects errors here. */
public class a_2 {
    public static void i(Throwable error) {
    }
}
