// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package mediautil;

/** The class whose class loader reads the player's parcelables. */
public final class ClassLoaderOwner {
    private ClassLoaderOwner() {
    }
}
