package app.ads5;

import remoteconfig.RemoteConfig;

/**
 * Per-scene settings of interstitial placements from the remote config's "ads" section.
 */
public final class ActionTarget {
    private ActionTarget() {
    }

    /**
     * The preload mode name configured for a scene ("not_show", "loading" or "countdown"), or null
     * when none is set.
     */
    public static String getPreloadMode(String adScene) {
        return RemoteConfig.getInstance().getString("ads", "InterstitialPreloadMode_" + adScene, null);
    }
}
