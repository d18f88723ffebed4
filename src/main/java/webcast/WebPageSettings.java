package webcast;

import android.content.Context;

/**
 * Settings of the web cast server for this process: autoStart lets a cast screen start the server
 * by itself; the cast guide turns it off because it starts and stops the server on its own.
 */
public final class WebPageSettings {
    private static WebPageSettings instance;

    public volatile boolean autoStart = true;

    public static synchronized WebPageSettings get(Context context) {
        if (instance == null) {
            instance = new WebPageSettings();
        }
        return instance;
    }
}
