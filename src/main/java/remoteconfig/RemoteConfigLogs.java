package remoteconfig;

import common.Logger2;

/** The log of the remote config's source. */
public final class RemoteConfigLogs {
    public static final Logger2 logger = Logger2.create(RemoteConfigLogs.class);
}
