/*
 * Maps a URL to its output file and reads its cache entry on the IO dispatcher, or returns null
 * when no file maps.
 */
package media.cache

import kotlinx.coroutines.withContext

internal suspend fun MediaFileCacheManager.mediaFileMetadataLookup(url: String): CacheEntry? {
    val file = getOutputFile(url) ?: return null
    return withContext(dispatchers.io()) { mediaFileMetadataFetch(file) }
}
