/*
 * Lazily created, double-checked singleton holding the ConfigSection that BaseRetryAdProvider
 * reads for its ad_closed reload flag; config is null until assigned.
 */
package app.ads6;

import remoteconfig.ConfigSection;

public final class ConfigHolder {
    public static volatile ConfigHolder instance;

    public ConfigSection config = null;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }
}
