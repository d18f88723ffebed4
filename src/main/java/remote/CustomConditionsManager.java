package remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.Logger2;
import remoteconfig.RemoteConfigClient;

/** Keeps the custom condition values and hands them to the remote config client. */
public final class CustomConditionsManager {
    public static final Logger2 logger = Logger2.create(CustomConditionsManager.class);
    public static volatile RemoteConfigClient remoteConfig;
    public static volatile RemoteConfigUser user;
    public static volatile RemoteConfigStore store;

    private CustomConditionsManager() {
    }

    /** Replaces the stored conditions with these and hands them to the client. */
    public static Task<Void> setCustomConditions(RemoteConfigClient client, CustomConditions conditions) {
        RemoteConfigStore s = store;
        if (s != null) {
            synchronized (s.conditions) {
                s.conditions.clear();
                s.conditions.putAll(conditions.values);
            }
        }
        if (client != null) {
            client.customConditions.putAll(conditions.values);
        }
        return Tasks.forResult(null);
    }

    /** Adds or changes these conditions, keeping the others. */
    public static void updateCustomConditions(CustomConditions conditions) {
        RemoteConfigStore s = store;
        if (s != null) {
            synchronized (s.conditions) {
                s.conditions.putAll(conditions.values);
            }
        }
        RemoteConfigClient client = remoteConfig;
        if (client != null) {
            client.customConditions.putAll(conditions.values);
        }
    }
}
