/*
 * Keeps one RemoteConfigClient per name; each is created on its first request with the registry's
 * context and reused after that.
 */
package remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One remote config client per name ("firebase"). */
public final class RemoteConfigRegistry {
    private final Context context;
    private final Map<String, RemoteConfigClient> clients = new HashMap<>();

    public RemoteConfigRegistry(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads asking at once for a new name share one client instead of
     * each creating one.
     */
    public synchronized RemoteConfigClient get(String name) {
        RemoteConfigClient client = clients.get(name);
        if (client == null) {
            client = new RemoteConfigClient(context);
            clients.put(name, client);
        }
        return client;
    }
}
