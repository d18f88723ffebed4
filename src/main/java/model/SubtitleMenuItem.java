package model;

/** A row of the subtitle menu sheet: its action, title and icon. */
public class SubtitleMenuItem {

    public enum SubtitleMenuAction {
        TOGGLE_SUBTITLE, SELECT_FILE, ONLINE_SUBTITLES, ADJUST_SYNC, SUBTITLE_STYLE
    }

    public final SubtitleMenuAction action;
    public final String title;
    public final int icon;

    public SubtitleMenuItem(SubtitleMenuAction action, String title, int icon) {
        this.action = action;
        this.title = title;
        this.icon = icon;
    }
}
