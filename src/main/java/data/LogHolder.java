package data;

import app.cursor.DataCursor;
import model.ActionParams;

/** Outlined helper (R8): the video at an index of the list. */
public final class LogHolder {
    private LogHolder() {
    }

    public static ActionParams readItem(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }
}
