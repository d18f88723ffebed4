package base;

import android.app.Application;

/** The app's global application reference, published by MainApplication.onCreate. */
public final class GlobalApp {
    public static Application instance;

    private GlobalApp() {
    }
}
