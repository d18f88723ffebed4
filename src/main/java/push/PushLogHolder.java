package push;

import pushlog.PushLog;

import common.Logger2;

/**
 * Log of push message tracking, as the push screens name it.
 */
public final class PushLogHolder {
    public static final Logger2 logger = PushLog.LOG;
}
