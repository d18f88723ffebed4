package app.webcache;

import android.content.Context;

/**
 * Switch and listener of the browser's video cache (videos played in web pages are kept for a
 * quicker download); the app turns it on at start.
 */
public final class WebVideoCacheManager {
    private static volatile WebVideoCacheManager instance;

    /** Told about cached videos. */
    public interface Listener {
    }

    public final Context context;
    public Listener listener;
    public boolean enabled;

    private WebVideoCacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WebVideoCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WebVideoCacheManager.class) {
                if (instance == null) {
                    instance = new WebVideoCacheManager(context);
                }
            }
        }
        return instance;
    }
}
