/*
 * Contract a provider uses to check whether its ad SDK is set up and to start that setup before
 * loading.
 */
package app.ads6;

import core.DownloadConfig;

public interface AdInitializer {
    void initialize(DownloadConfig requeterFactory, InitRequest callback);

    boolean isInitialized();

    interface InitCallback {
        void onInitialized();
    }
}
