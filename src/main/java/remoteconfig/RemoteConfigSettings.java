package remoteconfig;

/** How the remote config fetches: the fetch timeout and the least time between two fetches. */
public final class RemoteConfigSettings {
    public final long fetchTimeoutSeconds;
    public final long minimumFetchIntervalSeconds;

    public RemoteConfigSettings(Builder builder) {
        this.fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static final class Builder {
        public long fetchTimeoutSeconds = 60L;
        public long minimumFetchIntervalSeconds = com.google.firebase.remoteconfig.internal.c_2.j;
    }
}
