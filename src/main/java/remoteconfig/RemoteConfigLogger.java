package remoteconfig;

import common.Logger2;

/** The log of remote config refreshes. */
public final class RemoteConfigLogger {
    public static final Logger2 logger = Logger2.create(RemoteConfigLogger.class);
}
