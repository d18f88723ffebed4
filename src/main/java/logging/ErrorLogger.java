package logging;

import common.Logger2;

/** R8's outlined "log a message with a number" helpers, under the names their callers use. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message, long value, Logger2 logger) {
        logger.info(message + value);
    }

    public static void logWithId(String message, long id, Logger2 logger) {
        logger.info(message + id);
    }

    public static void logValue(String message, long value, Logger2 logger) {
        logger.info(message + value);
    }

    public static void logWithValue(String message, long value, Logger2 logger) {
        logger.info(message + value);
    }

    public static final Logger2 LOG = new Logger2("ErrorLogger");

    /** Logs a handled failure at warn level under the error logger's tag. */
    public static void warn(String message, Throwable t) {
        LOG.warn(message, t);
    }
}
