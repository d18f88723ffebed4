package logging;

import common.Logger2;

/** R8's outlined "log a message with a number". */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logWithValue(String message, int value, Logger2 logger) {
        logger.info(message + value);
    }
}
