package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.ExecutorHolder;

/**
 * The remote config client the start-up talks to: it takes the fetch settings, the custom
 * conditions and the default values, and hands the defaults to {@link RemoteConfig}.
 */
public final class RemoteConfigClient {
    public final Context context;
    public final Executor executor = ExecutorHolder.singleExecutor;
    public final DefaultsCache defaultsCache = new DefaultsCache();
    public final Map<String, String> customConditions = new ConcurrentHashMap<>();
    public volatile RemoteConfigSettings settings;

    public RemoteConfigClient(Context context) {
        this.context = context;
    }

    /** Keeps the default values; they are what a key reads until a fetched value replaces it. */
    public static final class DefaultsCache {
        public volatile com.google.firebase.remoteconfig.internal.b_2 container;

        public Task<com.google.firebase.remoteconfig.internal.b_2> put(com.google.firebase.remoteconfig.internal.b_2 defaults) {
            container = defaults;
            Map<String, String> values = new HashMap<>();
            JSONObject json = defaults.configs;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, String.valueOf(json.opt(key)));
            }
            RemoteConfig.getInstance().setDefaults(values);
            return Tasks.forResult(defaults);
        }
    }
}
