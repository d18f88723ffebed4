// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package app.collection;

import app.convert.ConfigValueDeserializer;

/** Converts each item of a list through its deserializer. */
public class Converter<T> {
    public final ConfigValueDeserializer deserializer;
    public final TypeRegistry registry;

    public Converter(ConfigValueDeserializer deserializer, TypeRegistry registry) {
        this.deserializer = deserializer;
        this.registry = registry;
    }

    public Object convert(Object item) {
        return deserializer.deserialize(item);
    }
}
