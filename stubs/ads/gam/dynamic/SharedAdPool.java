// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import common.WaterfallLogger;
import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;

import java.util.ArrayList;

/** The loaded ads kept for showing, by format. */
public class SharedAdPool {
    public final Object lock = new Object();
    public final ArrayList<Ad2> cachedAds = new ArrayList<>();
    public final WaterfallLogger logger = new WaterfallLogger("SharedAdPool");
    public final String key;

    public SharedAdPool(String key) {
        this.key = key;
    }

    public boolean isFrozen(Ad2 ad) {
        return false;
    }

    public int countByFormat(AdsFormat format) {
        int count = 0;
        for (Ad2 ad : cachedAds) {
            if (ad.format == format) {
                count++;
            }
        }
        return count;
    }

    public Ad2 getCheapest(AdsFormat format) {
        Ad2 cheapest = null;
        for (Ad2 ad : cachedAds) {
            if (ad.format == format && (cheapest == null || ad.getUnit().getPrice() < cheapest.getUnit().getPrice())) {
                cheapest = ad;
            }
        }
        return cheapest;
    }

    public void add(Ad2 ad) {
        cachedAds.add(ad);
    }

    public void remove(Ad2 ad) {
        cachedAds.remove(ad);
    }

    /** The pooled ad kept for the network's ad unit, or null. */
    public Ad2 findReserved(NetworkAdUnit unit) {
        synchronized (lock) {
            for (Ad2 ad : cachedAds) {
                if (ad.adUnit != null && unit.getId() != null && unit.getId().equals(ad.adUnit.getAdUnitId())) {
                    return ad;
                }
            }
        }
        return null;
    }
}
