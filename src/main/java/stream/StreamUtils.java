package stream;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    /**
     * Closes the stream, ignoring a null stream and a failing close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
