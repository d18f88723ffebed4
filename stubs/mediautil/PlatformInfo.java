// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package mediautil;

public final class PlatformInfo {
    private PlatformInfo() {
    }

    /** The device's API level. */
    public static final int sdkLevel = android.os.Build.VERSION.SDK_INT;
}
