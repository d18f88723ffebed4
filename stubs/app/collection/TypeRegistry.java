// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package app.collection;

/** The item types a converter knows. */
public class TypeRegistry {
    public static final TypeRegistry INSTANCE = new TypeRegistry();
}
