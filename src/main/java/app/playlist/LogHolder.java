package app.playlist;

import app.cursor.DataCursor;
import model.ActionParams;

/** Outlined helper (R8): the video at an index of the playlist. */
public final class LogHolder {
    private LogHolder() {
    }

    public static ActionParams itemAt(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }
}
