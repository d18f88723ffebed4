// Stand-in for the media file cache of the Moloco SDK (renamed into the app's packages; not rebuilt):
// called members only. Kotlin: its callers make suspend calls on it and use CacheEntry's data-class copy. The SDK never starts here.
package media.cache

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.File

internal class MediaFileCacheManager(
    val config: CacheConfig,
    private val dir: File,
) {
    val logger = CacheLogger()
    val dispatchers = CacheDispatchers()
    val downloadManager = DownloadManager(logger)
    val storage: Lazy<CacheStorage> = lazy { CacheStorageFactory(this).create() }

    /** The cache file of a url, named by its hash; null when the cache folder can't be made. */
    fun getOutputFile(url: String): File? =
        if (dir.isDirectory || dir.mkdirs()) File(dir, Integer.toHexString(url.hashCode())) else null

    /** Waits for the task's download, hands it to [onDownloaded] and returns its file. */
    suspend fun fetchFromCache(task: DownloadTask, onDownloaded: ((DownloadManager.Downloaded) -> Unit)?): Result<File?> =
        runCatching { task.job.await().also { onDownloaded?.invoke(it) }.file }

    /** Deletes the cached files. */
    fun cleanupCache(config: CacheConfig) {
        dir.listFiles()?.forEach { it.delete() }
    }

    /** The url to download: the first one, declared type unknown, stamped now. */
    suspend fun mediaFileFetchTarget(config: CacheConfig, urls: List<String>): FetchTarget =
        FetchTarget(urls.first(), null, System.currentTimeMillis())

    class FetchTarget(val url: String, val contentType: String?, val timestamp: Long)

    class CacheConfig(val cleanup: Cleanup, val download: Download) {
        class Cleanup(val enabled: Boolean)
        class Download(val timeout: Long)
    }

    class CacheDispatchers {
        fun io(): CoroutineDispatcher = Dispatchers.IO
    }

    class CacheLogger {
        fun log(tag: String, message: () -> String) {
            Log.d(tag, message())
        }
    }
}
