// Stand-in for the media cache's entry store of the Moloco SDK (renamed into the app's packages; not
// rebuilt): called members only. Kotlin: its callers use CacheEntry's copy.
package media.cache

import java.io.File

internal data class CacheEntry(val file: File, val contentType: String, val timestamp: Long, val priority: Int)

internal class CacheStorage(
    private val dispatchers: MediaFileCacheManager.CacheDispatchers,
    private val logger: MediaFileCacheManager.CacheLogger,
) {
    private val entries = HashMap<String, CacheEntry>()

    /** The stored entry of a cached file; a file stored by no one reads as an untyped entry. */
    @Synchronized
    fun read(file: File): CacheEntry? = entries[file.path]
        ?: if (file.exists()) CacheEntry(file, "application/octet-stream", file.lastModified(), 0) else null

    @Synchronized
    fun put(entry: CacheEntry) {
        entries[entry.file.path] = entry
    }
}
