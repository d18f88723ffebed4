// Stand-in for a protocol message of the BidMachine ad SDK (not rebuilt): called members only; the message holds what it is built with.
package io.bidmachine.protobuf.headerbidding;

import java.util.LinkedHashMap;
import java.util.Map;

/** A header-bidding ad: the client parameters its network needs. */
public final class HeaderBiddingAd {
    private final Map<String, String> clientParams = new LinkedHashMap<>();

    public Map<String, String> getClientParamsMap() {
        return clientParams;
    }
}
