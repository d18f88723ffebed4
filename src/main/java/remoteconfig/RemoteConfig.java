/*
 * Holds remote config values in two layers, fetched over defaults, each with its own read cache.
 * getRaw fills values from sourceConfig, or failing that fills defaults from sourceDefaults, and
 * the typed getters parse the text it returns. init loads the saved fetched values and gives save
 * its context, so it has to run first. setValues replaces the fetched layer and empties its cache,
 * while setDefaults only adds. Listeners sit in a list guarded by its own lock and are called on a
 * copy.
 */
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.Logger2;

/**
 * The app's remote config: values by key ("section_name", e.g. "app_WebNotifyEnabled"), each a
 * plain value or JSON text. Fetched values win over defaults; the fetched ones are kept in the
 * "remote_config" preferences so the last values hold across starts. Every getter returns the
 * caller's default for a missing or unreadable value.
 */
public final class RemoteConfig {
    public static final Logger2 LOG = Logger2.create(RemoteConfig.class);
    private static final String PREFS_NAME = "remote_config";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RemoteConfig instance;

    /** Told after each refresh of the values. */
    public interface ConfigListener {
        void onRefreshed(RemoteConfig config);
    }

    /**
     * Set at the end of init, after the saved values are loaded.
     */
    public volatile boolean initialized;
    /** Reads of the fetched values and of the defaults; a refresh clears them. */
    public final Map<String, String> values = new ConcurrentHashMap<>();
    public final Map<String, String> defaults = new ConcurrentHashMap<>();
    /** The fetched values the config reads through, kept across refreshes. */
    public final Map<String, String> sourceConfig = new ConcurrentHashMap<>();
    /**
     * Filled by setDefaults, whose entries are only ever added or replaced here.
     */
    private final Map<String, String> sourceDefaults = new ConcurrentHashMap<>();
    /**
     * Guarded by synchronizing on the list itself, both in addListener and in notifyRefreshed.
     */
    public final ArrayList<ConfigListener> listeners = new ArrayList<>();
    /**
     * Set by init; until then save does nothing.
     */
    private volatile Context context;

    public static RemoteConfig getInstance() {
        // The unlocked check skips the lock once the instance exists, and the second check under
        // the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /** Loads the saved values and marks the config ready. */
    public synchronized void init(Context context) {
        // Prefers the application context, so the singleton does not keep an activity or service
        // alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences sp = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Each saved entry is stored as text through String.valueOf, so a saved number reads back
        // as "42", and null values are skipped.
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            if (e.getValue() != null) {
                sourceConfig.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Sets the fetched values (replacing the earlier ones); a refresh saves them and tells the listeners. */
    public void setValues(Map<String, String> fetched) {
        // putAll followed by retainAll leaves exactly the fetched keys with their fetched values;
        // for example, {a=1,b=2} with {b=3,c=4} fetched becomes {b=3,c=4}.
        sourceConfig.putAll(fetched);
        sourceConfig.keySet().retainAll(fetched.keySet());
        // Emptying the cache makes the next getRaw read the new fetched layer instead of text
        // cached from the old one.
        values.clear();
    }

    public void setDefaults(Map<String, String> defaultValues) {
        sourceDefaults.putAll(defaultValues);
    }

    /** Writes the fetched values to the preferences. */
    public void save() {
        Context c = context;
        if (c == null) {
            return;
        }
        // clear() comes first so that keys gone from sourceConfig are also dropped from the
        // preferences, and apply() writes them in the background.
        SharedPreferences.Editor editor = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> e : sourceConfig.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    public static void notifyRefreshed(RemoteConfig config) {
        // The copy is taken under the lock and the listeners are called outside it, so a listener
        // can add listeners without a concurrent modification.
        ArrayList<ConfigListener> copy;
        synchronized (config.listeners) {
            copy = new ArrayList<>(config.listeners);
        }
        for (ConfigListener listener : copy) {
            listener.onRefreshed(config);
        }
    }

    public void addListener(ConfigListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    // ---- keys ----

    public String buildKey(String section, String name) {
        // ("app", "x") gives "app_x"; underscores are not escaped, so ("a_b", "c") and ("a",
        // "b_c") both give "a_b_c".
        return section + "_" + name;
    }

    public String getConfigValue(String section, String name) {
        // Returns the key that buildKey builds, not a stored value.
        return buildKey(section, name);
    }

    public String keyOf(String key) {
        return key;
    }

    public String toKey(String key) {
        return key;
    }

    /**
     * Like keyOf and toKey, returns its argument unchanged without looking anything up.
     */
    public String getValue(String key) {
        return key;
    }

    /** The raw text stored for a key, fetched first, then default, else null. */
    public String getRaw(String key) {
        // computeIfAbsent caches a fetched value once found; when sourceConfig has no entry the
        // function returns null, nothing is cached and the next call looks the key up again.
        String v = values.computeIfAbsent(key, sourceConfig::get);
        // Reached only when there is no fetched value; the default is cached the same way, and
        // null means that neither layer has the key.
        return v != null ? v : defaults.computeIfAbsent(key, sourceDefaults::get);
    }

    // ---- typed getters ----

    public String getString(String key, String def) {
        String v = getRaw(key);
        return v != null ? v : def;
    }

    public String getString(String section, String name, String def) {
        return getString(buildKey(section, name), def);
    }

    public String getConfigValueOrDefault(String key, String def) {
        return getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        String v = getRaw(key);
        if (v == null) {
            return def;
        }
        // The value is trimmed, then "true" or "false" in any case, or "1" or "0", are accepted; "
        // TRUE " gives true, while "yes" or "2" give def.
        v = v.trim();
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }

    public boolean getBoolean(String section, String name, boolean def) {
        return getBoolean(buildKey(section, name), def);
    }

    public long getLong(long def, String key) {
        String v = getRaw(key);
        if (v == null) {
            return def;
        }
        try {
            // Only whole numbers are accepted after trimming: "15" gives 15, while "1.5", "" or a
            // value outside the long range give def.
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLong(long def, String section, String name) {
        return getLong(def, buildKey(section, name));
    }

    public String[] getStringArray(String key, String[] def) {
        ConfigArray array = getArray(key);
        // A missing key and text that is not a JSON array both arrive here as null and give def.
        if (array == null) {
            return def;
        }
        // The array's length is kept and JSON nulls stay null, so ["a",null,3] gives {"a", null,
        // "3"}.
        String[] out = new String[array.values.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.getString(i);
        }
        return out;
    }

    public String[] getStringArray(String section, String name, String[] def) {
        return getStringArray(buildKey(section, name), def);
    }

    public ConfigArray getArray(String key) {
        String v = getRaw(key);
        if (v == null) {
            return null;
        }
        try {
            // The text is parsed anew on each call, since only the raw text is cached.
            return new ConfigArray(new JSONArray(v));
        } catch (JSONException e) {
            LOG.warn("Not a JSON array: " + key, e);
            return null;
        }
    }

    public ConfigArray getArray(String section, String name) {
        return getArray(buildKey(section, name));
    }

    public ConfigSection getSection(String key) {
        String v = getRaw(key);
        if (v == null) {
            return null;
        }
        try {
            // A missing key gives null, and text that is not a JSON object is logged and also
            // gives null.
            return new ConfigSection(new JSONObject(v));
        } catch (JSONException e) {
            LOG.warn("Not a JSON object: " + key, e);
            return null;
        }
    }

    public ConfigSection getSection(String section, String name) {
        return getSection(buildKey(section, name));
    }
}
