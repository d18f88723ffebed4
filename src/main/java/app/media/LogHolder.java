package app.media;

import app.cursor.DataCursor;
import model.ActionParams;

/** Outlined helpers (R8) of the player bars: the video at an index and clock values. */
public final class LogHolder {
    private LogHolder() {
    }

    public static ActionParams getMediaInfo(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }

    public static ActionParams getItemData(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }

    /** Milliseconds as the seconds a clock shows. */
    public static long toClockValue(long ms) {
        return ms / 1000L;
    }
}
