package app.logging;

import common.Logger2;

/** R8's outlined "log a message with a number". */
public final class LongValueLogger {
    private LongValueLogger() {
    }

    public static void log(String message, long value, Logger2 logger) {
        logger.info(message + value);
    }
}
