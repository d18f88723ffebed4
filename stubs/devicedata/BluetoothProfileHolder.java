// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package devicedata;

import android.bluetooth.BluetoothProfile;

import java.util.HashMap;
import java.util.Map;

/** The Bluetooth profiles the SDK watches (1: headset) and the proxies it got for them. */
public final class BluetoothProfileHolder {
    public static final int[] profileIds = {BluetoothProfile.HEADSET};
    public static final Map<Integer, BluetoothProfile> profiles = new HashMap<>();
}
