package app.playback;

import app.cursor.DataCursor;
import model.ActionParams;

/** Outlined helpers (R8) of the background audio bar. */
public final class LogHolder {
    private LogHolder() {
    }

    public static ActionParams getItem(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }

    /** A position as the progress of a seek bar counting seconds (never past the duration). */
    public static int toProgress(long positionMs, long durationMs) {
        return (int) (Math.max(0, Math.min(positionMs, durationMs)) / 1000L);
    }

    public static long toSeconds(long ms) {
        return ms / 1000L;
    }
}
