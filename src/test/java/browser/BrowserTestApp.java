package browser;

import android.content.Context;

import java.util.Locale;

/**
 * The app's Application base (it sets AppContextHolder) for tests while MainApplication is out.
 * Each test gets a fresh application and data folder, so the process-wide holders of the app's
 * database are dropped here too.
 */
public class BrowserTestApp extends core.DownloadConfig {
    @Override
    public void onCreate() {
        super.onCreate();
        app.db.DatabaseHelper.instance = null;
        app.ads.loader.WebBrowserTabController.sInstance = null;
        app.ads.loader.BookmarkController.instance = null;
        download.VideoResultStore.instance = null;
    }

    @Override
    public Locale getLocale(Context context) {
        return null;
    }
}
