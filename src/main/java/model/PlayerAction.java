package model;

/**
 * The player's menu and toolbar actions. FullScreenVideoController and
 * DownloadTaskVideoPlayerActivity switch on the ordinal; a negative id marks an action that the
 * built-in switch leaves to the host (favorite and the file actions of the downloaded video).
 * available: offered in the toolbar editor; key: name stored in the toolbar configuration.
 */
public enum PlayerAction {
    ROTATE(0, "rotate", true),
    BOOKMARK(1, "bookmark", true),
    SPEED(2, "speed", true),
    MUTE(3, "mute", true),
    PLAYLIST(4, "playlist", true),
    AB_LOOP(5, "ab_loop", true),
    STOP(6, "stop", true),
    EQUALIZER(7, "equalizer", true),
    SUBTITLES(8, "subtitles", true),
    SLEEP_TIMER(9, "sleep_timer", true),
    BACKGROUND_PLAY(10, "background_play", true),
    MINI_PLAYER(11, "mini_player", true),
    SCREENSHOT(12, "screenshot", true),
    FAVORITE(-1, "favorite", true),
    OPEN_WITH(-2, "open_with", false),
    FILE_INFO(-3, "file_info", false),
    SHARE(-4, "share", false),
    DELETE(-5, "delete", false),
    RENAME(-6, "rename", false);

    public final int id;
    public final String key;
    public final boolean available;

    PlayerAction(int id, String key, boolean available) {
        this.id = id;
        this.key = key;
        this.available = available;
    }

    public static PlayerAction fromKey(String key) {
        for (PlayerAction action : values()) {
            if (action.key.equals(key)) {
                return action;
            }
        }
        return null;
    }
}
