package licensedebug;

import prefs.PreferenceStore;

/**
 * Switches of the licence debug screen (behind the developer door): check the licence on every
 * main screen entry, and the debug "test pro" flag.
 */
public final class DebugConfig {
    public static final PreferenceStore proxy = new PreferenceStore("license_debug");

    private DebugConfig() {
    }
}
