package app.main;

import java.util.HashMap;

/**
 * Inner registry of ads.
 */
public final class AdCache {

    /**
     * Raw map with no key or value types enforced here.
     */
    public final HashMap entries;

    public AdCache() {
        entries = new HashMap();
    }
}
