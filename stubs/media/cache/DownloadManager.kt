// Stand-in for the media file downloader of the Moloco SDK (renamed into the app's packages; not
// rebuilt): called members only. Kotlin, as its caller MediaFileInternalFetch.
package media.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

internal class DownloadManager(val logger: MediaFileCacheManager.CacheLogger) {
    val lock = Any()
    val tasks = HashMap<TaskKey, DownloadTask>()
    val scope: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    data class TaskKey(val url: String, val path: String)

    class Downloaded(val file: File, val priority: Int)

    /** Downloads url into file (timeout in ms for connecting and reading); the task is dropped when done. */
    fun download(url: String, file: File, timeout: Long, key: TaskKey): Downloaded {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = timeout.toInt()
            connection.readTimeout = timeout.toInt()
            try {
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            return Downloaded(file, 0)
        } finally {
            synchronized(lock) { tasks.remove(key) }
        }
    }
}

internal class DownloadTask(val url: String, val job: Deferred<DownloadManager.Downloaded>)
