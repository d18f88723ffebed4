package app.logformat;

import common.Logger2;

/** Outlined log helper: logs the two parts joined. */
public final class LogFormat {
    private LogFormat() {
    }

    public static void logConcat(String prefix, String value, Logger2 logger) {
        logger.debug(prefix + value);
    }
}
