/*
 * Calls the manager's cleanupCache with the passed config and adds no other checks.
 */
package media.cache

internal object LowDiskSpaceCleanup {
    suspend fun run(manager: MediaFileCacheManager, config: MediaFileCacheManager.CacheConfig) {
        with(manager) { cleanupCache(config) }
    }
}
