// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package media;

/** A value that can be rebuilt from a Bundle (ExoPlayer's Bundleable). */
public interface ConfigSettings {
    /** Rebuilds a value from its Bundle (ExoPlayer's Bundleable.Creator). */
    interface ConfigSettingsListener {
        ConfigSettings fromBundle(android.os.Bundle bundle);
    }
}
