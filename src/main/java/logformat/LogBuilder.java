package logformat;

import common.Logger2;

/** R8's outlined "append a number and log the line". */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static void appendAndLog(StringBuilder sb, int value, Logger2 logger) {
        sb.append(value);
        logger.info(sb.toString());
    }
}
