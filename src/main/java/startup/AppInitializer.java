package startup;

import com.drasavik.application.MainApplication;

import app.mediaui.AppDelegate;

/**
 * A piece of the app's start-up: MainApplication runs initialize(app) on each of its initializers
 * in order, and later tells each of them (as AppDelegate) of remote config refreshes.
 */
public interface AppInitializer extends AppDelegate {

    default void initialize(MainApplication application) {
        onAppInit(application);
    }
}
