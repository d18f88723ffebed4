// Stand-in for the media3 extractors factory's internal extension loader (its constructor
// supplier is private in the library): called members only.
package extractor;

import androidx.media3.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ExtractorRegistry {
    private ExtractorRegistry() {
    }

    public static final class ExtractorLoaderRegistry {
        private ExtractorLoaderRegistry() {
        }

        /** Gives the constructor of an optional extension's extractor, or null when unavailable. */
        public interface ConstructorLoader {
            Constructor<? extends Extractor> loadConstructor() throws ClassNotFoundException, IllegalAccessException,
                    NoSuchMethodException, InvocationTargetException;
        }
    }
}
