/*
 * Keeps a lazily created, process-wide instance with a creator field, and declares a listener
 * interface for volume changes.
 */
package volume;

import app.main.SdkBootstrap;

public final class VolumeManager {

    public static VolumeManager instance;
    public SdkBootstrap creator;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VolumeManager getInstance() {
        if (instance == null) {
            instance = new VolumeManager();
        }

        return instance;
    }

    public interface VolumeListener {
        void onVolumeChanged();
    }
}
