/*
 * Reads the stored cache entry for a file directly from storage, without switching dispatcher.
 */
package media.cache

import java.io.File

internal suspend fun MediaFileCacheManager.mediaFileMetadataFetch(file: File): CacheEntry? {
    return storage.value.read(file)
}
