package app.home;

/**
 * One tile of the home page's function pager. FunctionPageClickListener dispatches by the type's
 * ordinal: FROM_APPS, BOOKMARKS, HISTORY, VAULT.
 */
public final class FunctionItem {
    public enum FunctionType {
        FROM_APPS, BOOKMARKS, HISTORY, VAULT
    }

    public final FunctionType type;
    public final int icon;
    public final String title;

    public FunctionItem(FunctionType type, int icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }
}
