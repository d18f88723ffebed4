/*
 * Runnable holding a selector and two untyped arguments. Selectors 0 and 1 forward to static
 * helpers, and any other value conditionally prepends a list of items to ViewCache's pending list.
 */
package com.adjust.sdk;

import com.applovin.impl.v2_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

import java.util.List;

import cache.ViewCache;

import collect.CollectionHelper;

public final class t0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public t0_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.q((ActivityHandler) this.c, (AdjustAdRevenue) this.d);
                break;
            case 1:
                v2_2.e((AppLovinBidTokenCollectionListener) this.c, (String) this.d);
                break;
            default:
                Integer num = (Integer) this.c;
                List list = (List) this.d;
                // Only an id that is in includedIds and not in excludedIds has any effect; any
                // other id leaves the cache alone.
                if (!CollectionHelper.contains(ViewCache.excludedIds, num)) {
                    if (CollectionHelper.contains(ViewCache.includedIds, num)) {
                        // After five insertions the pending list is cleared instead
                        int i = ViewCache.insertCount;
                        // With insertCount at 4, the list is prepended and the count becomes 5.
                        // The next matching call clears the pending list and resets the count to 0
                        // without adding its own items.
                        if (i >= 5) {
                            ViewCache.pending().clear();
                            ViewCache.insertCount = 0;
                            break;
                        } else {
                            // addAll at index 0 puts the new items before the older ones while
                            // keeping their own order.
                            ViewCache.pending().addAll(0, list);
                            ViewCache.insertCount = i + 1;
                            break;
                        }
                    }
                }
                break;
        }
    }
}
