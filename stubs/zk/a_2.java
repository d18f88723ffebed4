// Stand-in for an internal of Firebase Crashlytics' session data (R8-renamed; not rebuilt): called members only.
package zk;

import android.util.JsonReader;

import java.io.IOException;

public class a_2 {
    /** Reads one value from JSON. */
    public interface a_3 {
        Object a(JsonReader reader) throws IOException;
    }
}
