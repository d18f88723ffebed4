package f7;

import android.os.Bundle;

/** Builds a bundle of one string (R8-outlined bundleOf). */
public final class Bundles {
    private Bundles() {
    }

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
