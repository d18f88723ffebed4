package app.ads6;

import java.util.ArrayList;

import common.Logger2;

/**
 * Keeps the bench ad providers and answers which one has an ad loaded. A provider is handed in
 * with addProvider; bench ads are in use only while enabled is set.
 */
public final class BenchAdsManager {
    public static final Logger2 LOG = new Logger2("BenchAdsManager");
    public static volatile BenchAdsManager instance;

    public final ArrayList<AdProvider> providers = new ArrayList<>();
    public boolean enabled = false;

    public static BenchAdsManager getInstance() {
        if (instance == null) {
            synchronized (BenchAdsManager.class) {
                if (instance == null) {
                    instance = new BenchAdsManager();
                }
            }
        }
        return instance;
    }

    public void addProvider(AdProvider provider) {
        providers.add(provider);
    }

    /**
     * The first provider of the format whose ad is ready, or null. The policy only names why the
     * caller asks; every ready ad qualifies.
     */
    public AdProvider getLoadedAd(BenchAdFormat format, AvailableBenchPolicy policy) {
        if (!enabled) {
            return null;
        }
        for (AdProvider provider : providers) {
            if (provider.getAdType() == format && provider.isAdReady()) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Asked when the primary ad of the format is not ready. The providers load on their own
     * schedule; with bench ads off there is nothing to start.
     */
    public void startLoading(BenchAdFormat format) {
        LOG.debug("startLoading " + format + ", enabled: " + enabled + ", providers: " + providers.size());
    }
}
