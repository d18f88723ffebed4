package pro;

import prefs.PreferenceStore;

/** The preferences of the pro (licence) state, e.g. "pro_device_id". */
public final class ProConfig {
    public static final PreferenceStore INSTANCE = new PreferenceStore("pro");

    private ProConfig() {
    }
}
