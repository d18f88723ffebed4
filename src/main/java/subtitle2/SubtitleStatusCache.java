package subtitle2;

import android.util.LruCache;

import common.Logger2;

/**
 * Subtitle status cache
 */
public final class SubtitleStatusCache {
    /**
     * LruCache counts each entry as 1, so the cache holds up to 200 keys and evicts the least
     * recently used.
     */
    public static final Logger2 LOG = new Logger2("SubtitleStatusCheckController");

    // Cache size limit (number of entries)
    private static final int CACHE_SIZE = 200;
    
    // Cache: key -> status (LRU cache)
    public static final LruCache<String, Boolean> CACHE = new LruCache<>(CACHE_SIZE);
}
