/*
 * Holds the subtitle settings store and a SubtitleFileBrowser that the background subtitle tasks
 * reach through this object. The constructor opens the database helper with the application
 * context read from AppContextHolder, so that context must be set before construction.
 */
package subtitle2;

import core.DownloadConfig;
import common.AppContextHolder;
import common.Logger2;
import subtitledb.SubtitleDbHelper;
import subtitledb.SubtitleSettingsStore;

public final class SubtitleManager {

    public static final Logger2 LOG = new Logger2("SubtitleManagerImpl");

    /**
     * Created eagerly with each manager, before the store.
     */
    public final SubtitleFileBrowser cache = new SubtitleFileBrowser();

    public final SubtitleSettingsStore store;

    /**
     * volatile, so a reference published by one thread is seen fully constructed by other threads.
     */
    public static volatile SubtitleManager INSTANCE;

    public SubtitleManager() {
        DownloadConfig context = AppContextHolder.appContext;
        SubtitleDbHelper dbHelper = SubtitleDbHelper.getInstance(context);
        store = new SubtitleSettingsStore(context, dbHelper);
    }
}
