// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine.media3.exoplayer.dash;

public class DashMediaSource {
    public void y(boolean flag) {
    }

    /** Reloads the manifest (posted by the player's loader; nothing loads here). */
    public void A() {
    }
}
