// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.location.Location;

/** Targeting the app gives: the device's location, when it set one. */
public class TargetingParams {
    public Location deviceLocation;

    public Location getDeviceLocation() {
        return deviceLocation;
    }
}
