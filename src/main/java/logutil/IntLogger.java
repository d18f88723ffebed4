package logutil;

import common.Logger2;

/** Outlined logging helper (R8): a message followed by a number. */
public final class IntLogger {
    private IntLogger() {
    }

    public static void log(String message, int value, Logger2 logger) {
        logger.info(message + value);
    }
}
