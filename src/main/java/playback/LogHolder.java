package playback;

import app.cursor.DataCursor;
import common.Logger2;
import model.ActionParams;

/** Outlined helpers (R8) of the player: the video at an index and seek bar values. */
public final class LogHolder {
    public static final Logger2 logger = new Logger2("BookmarkSheetView");

    private LogHolder() {
    }

    public static ActionParams buildParams(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }

    /** A position as the progress of a seek bar counting seconds. */
    public static int calculateProgress(long positionMs, long durationMs) {
        return (int) (Math.max(0, Math.min(positionMs, durationMs)) / 1000L);
    }

    public static long toSeconds(long ms) {
        return ms / 1000L;
    }
}
