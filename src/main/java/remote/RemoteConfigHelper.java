/*
 * Start-up state of the remote config, held in static volatile fields so that all threads see it.
 */
package remote;

import common.Logger2;
import lazy.LazyInitializer;
import remoteconfig.RemoteConfigClient;

/** The remote config's start-up state. */
public final class RemoteConfigHelper {
    public static final Logger2 logger = Logger2.create(RemoteConfigHelper.class);
    public static volatile boolean enabled;
    /**
     * RemoteConfigController.isInitialized runs this initializer, when one is set, before it
     * checks readiness.
     */
    public static volatile LazyInitializer initializer;
    public static volatile RemoteConfigClient remoteConfig;

    private RemoteConfigHelper() {
    }
}
