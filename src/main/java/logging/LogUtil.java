/*
 * Joins a message and a value into one line and hands it to the given Logger2, at debug level for
 * most methods and at info or warn for those two. The two log overloads differ in the message
 * type: a String is concatenated, while a StringBuilder goes through appendAndLogDebug.
 */
package logging;

import common.Logger2;

/**
 * R8's outlined log calls: each writes the message followed by the value to the logger, at debug
 * level unless its name says otherwise.
 */
public final class LogUtil {
    public LogUtil() {
    }

    public static void log(String message, Object value, Logger2 logger) {
        // String concatenation turns a null value into the text "null", so a null value is logged
        // rather than failing.
        logger.debug(message + value);
    }

    public static void logConcat(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void logWithValue(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void logValue(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void logInt(String message, int value, Logger2 logger) {
        // The int becomes text through concatenation, so "count=" with 5 logs "count=5".
        logger.debug(message + value);
    }

    public static void logDebug(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void debug(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void logJoined(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void logWithTag(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void logMessage(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    public static void info(String message, Object value, Logger2 logger) {
        logger.info(message + value);
    }

    public static void warn(String message, Object value, Logger2 logger) {
        logger.warn(message + value);
    }

    /** Appends the value to the message being built and writes it. */
    public static void appendAndLogDebug(StringBuilder message, Object value, Logger2 logger) {
        // The value is appended to the caller's own builder, so the builder keeps it. Passing the
        // same builder again logs the earlier text and both values.
        message.append(value);
        logger.debug(message.toString());
    }

    public static void log(StringBuilder message, Object value, Logger2 logger) {
        // Java picks this overload when the message is a StringBuilder, and it shares the append
        // path with appendAndLogDebug.
        appendAndLogDebug(message, value, logger);
    }
}
