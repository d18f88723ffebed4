package mediation;

import app.ads3.MediationInitCallback;
import common.Logger2;
import rewardedads.MaxAdsInitializer;

/** Ends the wait for the mediation SDK: the ad layer counts as initialized from here. */
public final class MediationInitializer {
    public static final Logger2 LOG = new Logger2("MediationInitializer");

    private MediationInitializer() {
    }

    public static void notifyInitWaitFinished(MaxAdsInitializer initializer, MediationInitCallback callback) {
        LOG.debug("Mediation init wait finished");
        callback.onInitialized();
    }
}
