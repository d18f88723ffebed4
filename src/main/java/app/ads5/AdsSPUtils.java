package app.ads5;

import prefs.PreferenceStore;

/**
 * The ad layer's stored counters and flags ("ad_config" preferences).
 */
public final class AdsSPUtils {
    public static final PreferenceStore preferenceStore = new PreferenceStore("ad_config");

    private AdsSPUtils() {
    }
}
