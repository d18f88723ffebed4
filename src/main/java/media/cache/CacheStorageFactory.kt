/*
 * Builds a fresh CacheStorage from the manager's dispatchers and logger on each create call.
 */
package media.cache

internal class CacheStorageFactory(
    private val manager: MediaFileCacheManager,
) {
    fun create(): CacheStorage {
        with(manager) {
            return CacheStorage(dispatchers, logger)
        }
    }
}
