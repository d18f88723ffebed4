package bundles;

import android.os.Bundle;

public final class BundleUtils {
    /**
     * A bundle of one string.
     */
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Keys and values in turn, e.g. bundleOf("path", path, "mime_type", type). */
    public static Bundle bundleOf(Object... keysAndValues) {
        return app.support.Bundles.of(keysAndValues);
    }

    public static Bundle bundleOf(String key, String value) {
        return of(key, value);
    }
}
