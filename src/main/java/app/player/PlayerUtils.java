package app.player;

import android.content.Context;

import java.util.ArrayList;

import app.cursor.DataCursor;
import model.ActionParams;
import model.PlayerAction;

/** The player's look-ups: the video at an index of the list, and the actions its bars show. */
public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** The video at index, or null when the list has none there. */
    public static ActionParams getVideoInfo(DataCursor cursor, int index) {
        if (cursor == null || cursor.isClosed() || index < 0 || index >= cursor.getCount()) {
            return null;
        }
        return ActionParams.of(cursor, index);
    }

    /** The toolbar actions the user chose; favorite only for a video that can be one. */
    public static ArrayList<PlayerAction> getActionItems(Context context, ActionParams videoInfo) {
        ArrayList<PlayerAction> items = new ArrayList<>(rs.LogHolder.loadToolbarActions(context));
        if (videoInfo == null || videoInfo.isUnavailable()) {
            items.remove(PlayerAction.FAVORITE);
        }
        return items;
    }
}
