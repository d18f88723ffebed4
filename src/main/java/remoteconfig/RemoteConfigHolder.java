package remoteconfig;

import app.mediaui.ApplicationRefHolder;

/** What a remote config refresh reaches: the application (its initializers) and the remote config (its listeners). */
public final class RemoteConfigHolder {
    public final ApplicationRefHolder appHolder;
    public final RemoteConfig remoteConfig;

    public RemoteConfigHolder(ApplicationRefHolder appHolder, RemoteConfig remoteConfig) {
        this.appHolder = appHolder;
        this.remoteConfig = remoteConfig;
    }
}
