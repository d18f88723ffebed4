package app.ads.loader;

import android.content.Context;

import app.core.Logger2;
import app.dao.BookmarkConverter;
import app.settings2.AppPrefs;
import app.store.PreferenceStore;

public final class BookmarkController {

    public static BookmarkController instance;

    public final Context context;
    public final BookmarkConverter bookmarkDb;
    public final PreferenceStore favColorCache;

    static {
        Logger2.forTag("");
    }

    public BookmarkController(Context context) {
        this.context = context.getApplicationContext();
        this.bookmarkDb = new BookmarkConverter(context);
        this.favColorCache = new PreferenceStore("BookmarkFavColorCache");
    }

    public static BookmarkController getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkController.class) {
                if (instance == null) {
                    instance = new BookmarkController(context);
                }
            }
        }
        return instance;
    }

    public final void initBookmarkIfNeeded() {
        PreferenceStore prefs = AppPrefs.PREFS;
        Context c = this.context;
        boolean b = prefs.getBoolean(c, "has_init_bookmark", false);
        if (b) return;
        prefs.putBoolean(c, "has_init_bookmark", true);
    }
}
