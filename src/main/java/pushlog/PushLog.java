package pushlog;

import common.Logger2;

/**
 * Log of push message tracking.
 */
public final class PushLog {
    public static final Logger2 LOG = new Logger2("PushLog");
}
