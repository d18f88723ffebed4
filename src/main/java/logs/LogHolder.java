package logs;

import app.cursor.DataCursor;
import common.Logger2;

/**
 * Logs the media item a screen shows from a cursor.
 */
public final class LogHolder {
    public static final Logger2 LOG = new Logger2("LogHolder");

    private LogHolder() {
    }

    public static void logItem(DataCursor cursor, int index) {
        LOG.debug("item " + index + ": " + cursor.getName(index) + " (" + cursor.getUri(index) + ")");
    }
}
