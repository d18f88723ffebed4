// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;

import io.bidmachine.protobuf.AdNetwork;

import java.util.ArrayList;
import java.util.List;

/** The ad networks an init response names; kept, none is started. */
public final class NetworkRegistry {
    public static final List<AdNetwork> initNetworks = new ArrayList<>();

    public static void registerInitNetwork(Context context, AdNetwork network) {
        initNetworks.add(network);
    }
}
