package helpers;

import common.Logger2;

/**
 * Logs a label and a value as one line.
 */
public final class StringLogHelper {
    private StringLogHelper() {
    }

    public static void log(String label, String value, Logger2 logger) {
        logger.info(label + value);
    }
}
