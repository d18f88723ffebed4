package downloads;

import android.content.Context;

import java.util.Locale;

/** The app's Application base (it sets AppContextHolder) for tests while MainApplication is out. */
public class DownloadsTestApp extends core.DownloadConfig {
    @Override
    public Locale getLocale(Context context) {
        return null;
    }
}
