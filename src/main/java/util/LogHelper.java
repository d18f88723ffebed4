package util;

import common.Logger2;

/**
 * Outlined logging helper (R8): appends a number to a message under construction and logs it.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void appendAndLogDebug(StringBuilder sb, int value, Logger2 logger) {
        sb.append(value);
        logger.debug(sb.toString());
    }
}
