/*
 * Builds a two-string Bundle; if both keys are equal, the second value replaces the first.
 */
package bundles;

import android.os.Bundle;

public final class BundleBuilder {
    /**
     * A bundle of two strings.
     */
    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
