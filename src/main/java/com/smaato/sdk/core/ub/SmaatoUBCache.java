/*
 * Keeps bids by id in one static map; getAd removes each bid as it returns it.
 */
package com.smaato.sdk.core.ub;

import java.util.HashMap;
import java.util.Map;

import app.bidding.UbBid;

public class SmaatoUBCache {

    private static final Map<String, UbBid> UB_BID_CACHE = new HashMap<>();

    public static void addToCache(String id, UbBid ub) {
        // A second put with the same id replaces the earlier bid.
        UB_BID_CACHE.put(id, ub);
    }

    public static UbBid getAd(String id) {
        // Unknown or already-taken ids return null.
        return UB_BID_CACHE.remove(id);
    }
}
