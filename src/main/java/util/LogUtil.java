package util;

import common.Logger2;

/**
 * Outlined logging helpers (R8): a message prefix and a value joined into one debug line.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String prefix, String value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logWithValue(String prefix, String value, Logger2 logger) {
        logger.debug(prefix + value);
    }

    public static void logDebug(String prefix, String value, Logger2 logger) {
        logger.debug(prefix + value);
    }
}
