/*
 * When called, stores the given fetch settings on the client, replacing earlier ones.
 */
package remoteconfig;

import java.util.concurrent.Callable;

/** Applies the fetch settings to the client. */
public final class SetSettingsCallable implements Callable<Void> {
    public final RemoteConfigClient client;
    public final RemoteConfigSettings settings;

    public SetSettingsCallable(RemoteConfigClient client, RemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // The field is volatile, so other threads see the new settings once call returns.
        client.settings = settings;
        return null;
    }
}
