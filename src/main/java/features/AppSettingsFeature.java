package features;

/**
 * A feature switched on by the app settings the SDK fetches: enabled once a settings value has
 * been received (see analytics.InitCallback).
 */
public final class AppSettingsFeature {
    public static final AppSettingsFeature INSTANCE = new AppSettingsFeature();
    public static volatile String settingsValue;
    public static volatile boolean enabled;

    private AppSettingsFeature() {
    }
}
