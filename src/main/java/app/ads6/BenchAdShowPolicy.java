/*
 * Lazily created singleton that answers per-policy questions from a ConfigSection assigned to its
 * config field. isEnabled first needs BenchAdsManager's global switch and a config. getParam reads
 * a typed value from the policy's own section, picking the reader by the runtime type of the
 * default, and returns that default when the section or key is absent.
 */
package app.ads6;

import org.json.JSONObject;

import common.Logger2;
import remoteconfig.ConfigSection;
import app.config.JsonUtils;

public final class BenchAdShowPolicy {
    public static final Logger2 LOG = new Logger2("BenchAdShowPolicy");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile BenchAdShowPolicy instance;
    /**
     * Until assigned, isEnabled returns false and getParam returns its default.
     */
    public ConfigSection config = null;

    public static BenchAdShowPolicy getInstance() {
        if (instance == null) {
            synchronized (BenchAdShowPolicy.class) {
                if (instance == null) {
                    instance = new BenchAdShowPolicy();
                }
            }
        }

        return instance;
    }

    /**
     * False when bench ads are disabled or there is no config. A section named key.name decides
     * through its "enabled" flag; otherwise the top-level boolean under key.name does.
     */
    public final boolean isEnabled(AvailableBenchPolicy key) {
        if (!BenchAdsManager.getInstance().enabled) {
            return false;
        }

        if (config == null) return false;

        ConfigSection keyConfig = null == config ? null : config.getSection(key.name);
        if (keyConfig != null) {
            return keyConfig.getBoolean("enabled", false);
        }

        return config.getBoolean(key.name, false);
    }

    /**
     * A default of any type other than Boolean, Integer, String, Double or Long, or a null
     * default, falls through to return that default unchanged.
     */
    public final <T> T getParam(AvailableBenchPolicy key, String key2, T defaultValue) {
        ConfigSection keyConfig = null == config ? null : config.getSection(key.name);

        if (keyConfig != null) {
            JSONObject json = keyConfig.json;
            JsonUtils jsonUtils = keyConfig.jsonUtils;

            // An absent key keeps the default; a present key is read with the reader chosen for
            // the default's type.
            if (json.has(key2)) {
                try {
                    if (defaultValue instanceof Boolean) {
                        return (T) (Boolean) keyConfig.getBoolean(key2, false);
                    } else if (defaultValue instanceof Integer) {
                        return (T) (Integer) jsonUtils.getInt(json, key2, 0);
                    } else if (defaultValue instanceof String) {
                        return (T) keyConfig.getString(key2);
                    } else if (defaultValue instanceof Double) {
                        return (T) (Double) jsonUtils.getDouble(json, key2);
                    } else if (defaultValue instanceof Long) {
                        // Takes a Long as is, truncates any other Number, and parses a string as a
                        // double, then truncates it, so "42.9" gives 42; anything else, a
                        // non-numeric string included, gives 0, not the default.
                        Object value = jsonUtils.getValue(key2, json);
                        Long result = null;
                        if (value instanceof Long) {
                            result = (Long) value;
                        } else if (value instanceof Number) {
                            result = ((Number) value).longValue();
                        } else if (value instanceof String) {
                            try {
                                result = (long) Double.parseDouble((String) value);
                            } catch (NumberFormatException ignored) {
                                // not a number, falls back to 0
                            }
                        }
                        return (T) Long.valueOf(result != null ? result.longValue() : 0L);
                    }
                } catch (ClassCastException ex) {
                    // A type mismatch is logged and the default is returned.
                    LOG.error(String.format("getParam, key: %s, defaultValue: %s", key2, defaultValue), ex);
                }
            }
        }

        return defaultValue;
    }
}
