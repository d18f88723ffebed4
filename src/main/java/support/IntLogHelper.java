package support;

import common.Logger2;

/**
 * Outlined logging (R8): a message and a number in one debug line.
 */
public final class IntLogHelper {
    private IntLogHelper() {
    }

    public static void log(String message, int value, Logger2 logger) {
        logger.debug(message + value);
    }
}
