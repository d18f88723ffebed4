package rs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.cursor.DataCursor;
import common.Logger2;
import model.ActionParams;
import model.PlayerAction;

/** Outlined helpers (R8): the video at an index and the saved toolbar actions. */
public final class LogHolder {
    public static final Logger2 logger = new Logger2("CustomToolbarActivity");

    private LogHolder() {
    }

    public static ActionParams logAt(DataCursor cursor, int index) {
        return ActionParams.of(cursor, index);
    }

    /**
     * The toolbar actions the user chose ("toolbar_actions" in th_video_player_config, a JSON array
     * of action keys); every available action in order when nothing was saved.
     */
    public static List<PlayerAction> loadToolbarActions(Context context) {
        List<PlayerAction> actions = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
        String saved = prefs.getString("toolbar_actions", null);
        if (saved != null && !saved.isEmpty()) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    PlayerAction action = PlayerAction.fromKey(array.optString(i));
                    if (action != null && action.available && !actions.contains(action)) {
                        actions.add(action);
                    }
                }
                return actions;
            } catch (Exception e) {
                logger.error("Bad toolbar_actions: " + saved, e);
                actions.clear();
            }
        }
        for (PlayerAction action : PlayerAction.values()) {
            if (action.available) {
                actions.add(action);
            }
        }
        return actions;
    }
}
