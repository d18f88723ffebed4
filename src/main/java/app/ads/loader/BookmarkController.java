/*
 * Holds one lazily created bookmark helper made of the application context, a bookmark database
 * and a preference store named BookmarkFavColorCache, and records in preferences that bookmark
 * setup has run.
 */
package app.ads.loader;

import android.content.Context;

import common.Logger2;
import browserdb.BookmarkDatabase;
import app.settings2.AppPrefs;
import prefs.PreferenceStore;

public final class BookmarkController {

    public static BookmarkController instance;

    public final Context context;
    public final BookmarkDatabase bookmarkDb;
    public final PreferenceStore favColorCache;

    static {
        Logger2.forTag("");
    }

    public BookmarkController(Context context) {
        this.context = context.getApplicationContext();
        this.bookmarkDb = new BookmarkDatabase(context);
        this.favColorCache = new PreferenceStore("BookmarkFavColorCache");
    }

    /**
     * Double-checked lazy creation; the constructor reduces the passed context to the application
     * context.
     */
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

    /**
     * Sets has_init_bookmark to true the first time it runs and returns at once afterwards;
     * nothing else is written, so the flag only records that this method ran.
     */
    public final void initBookmarkIfNeeded() {
        PreferenceStore prefs = AppPrefs.PREFS;
        Context c = this.context;
        boolean b = prefs.getBoolean(c, "has_init_bookmark", false);
        if (b) return;
        prefs.putBoolean(c, "has_init_bookmark", true);
    }
}
