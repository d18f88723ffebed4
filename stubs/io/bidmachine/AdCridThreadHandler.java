// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

public class AdCridThreadHandler {
    public static void a(AdCridThreadHandler handler) {
    }
}
