// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package app.convert;

/** Turns a kept value back into an item; the items here are kept as they are. */
public class ConfigValueDeserializer {
    public Object deserialize(Object value) {
        return value;
    }
}
