/*
 * Lifecycle hooks a delegate may override; every hook defaults to doing nothing.
 */
package app.mediaui;

import com.drasavik.application.MainApplication;

public interface AppDelegate {

    default void onAppStart() {
    }

    default void onRemoteConfigRefreshed(MainApplication application) {
    }

    default void onAppInit(MainApplication application) {
    }

}
