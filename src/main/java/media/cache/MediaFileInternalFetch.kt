/*
 * Resolves a list of candidate media URLs to one local file. It checks three sources in turn: a
 * file already cached on disk for any candidate, then a download already running for any
 * candidate, and only then a new download. Before a new download it may run cache cleanup, picks
 * the URL to fetch with mediaFileFetchTarget on the IO dispatcher, and registers the task in the
 * download manager's task map under its lock. After that download, the callback rewrites the
 * stored entry, using detectContentType to read the file's leading bytes when neither the stored
 * nor the declared type is video or image.
 */
package media.cache

import com.moloco.sdk.internal.services.usertracker.FileSignatureMatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

internal suspend fun MediaFileCacheManager.mediaFileInternalFetch(urls: List<String>): Result<File?> {
    // An empty list fails at once instead of succeeding with a null file.
    if (urls.isEmpty()) return Result.failure(Exception("Url list is empty"))

    val config = this.config
    // First pass, in list order: the first non-empty file on disk is returned, and URLs with no
    // output file are skipped.
    for (mediaUrl in urls) {
        val file = getOutputFile(mediaUrl) ?: continue
        if (file.exists() && file.length() > 0L) {
            logger.log("MediaFileCacheManager") { "Return from cache: $mediaUrl" }
            return Result.success(file)
        }
    }

    // Second pass: the key pairs URL and file path the same way tasks are stored below, so a
    // running download is found; a null callback leaves its stored entry untouched.
    for (mediaUrl in urls) {
        val file = getOutputFile(mediaUrl) ?: continue
        val key = DownloadManager.TaskKey(mediaUrl, file.path)
        val task = synchronized(downloadManager.lock) {
            downloadManager.tasks[key]
        }
        if (task != null) {
            return fetchFromCache(task, null)
        }
    }

    // Cleanup runs only on this path, after both earlier passes found nothing.
    if (config.cleanup.enabled) {
        logger.log("MediaFileCacheManager", CacheStartedLog)
        cleanupCache(config)
    }

    val result = withContext(dispatchers.io()) {
        mediaFileFetchTarget(config, urls)
    }
    val file = getOutputFile(result.url)
    // Parent directories are created before the null check, and the safe calls skip mkdirs when
    // file is null.
    file?.parentFile?.mkdirs()
    if (file == null) {
        return Result.failure(Exception("Can't create file for media file by url (${result.url})"))
    }

    val timeout = config.download.timeout
    // The lookup and insert share one lock, so two callers that both passed the second pass still
    // get the same task for the same key; a reused task is logged.
    val task = synchronized(downloadManager.lock) {
        val key = DownloadManager.TaskKey(result.url, file.path)
        val existing = downloadManager.tasks[key]
        if (existing != null) {
            downloadManager.logger.log("DownloadManager", TaskReusedLog(result.url))
            existing
        } else {
            // The job is started in the manager's scope, not the caller's, so cancelling this
            // caller does not cancel the download.
            val job = downloadManager.scope.value.async {
                downloadManager.download(result.url, file, timeout, key)
            }
            DownloadTask(result.url, job).also {
                downloadManager.tasks[key] = it
            }
        }
    }

    // When the download completes, the stored entry is read and put back with the detected content
    // type, the target's timestamp and the download's priority; nothing is written if no entry
    // exists.
    return fetchFromCache(task) { downloaded ->
        storage.value.read(downloaded.file)?.let { entry ->
            val contentType = detectContentType(downloaded.file, entry.contentType, result.contentType)
            storage.value.put(
                entry.copy(
                    contentType = contentType,
                    timestamp = result.timestamp,
                    priority = downloaded.priority,
                )
            )
        }
    }
}

// Prefers a known video/image type, otherwise sniffs the type from the file's leading bytes.
private fun detectContentType(
    file: File,
    entryType: String,
    declared: String?,
): String {
    // An empty default returns "" when there is no slash, so "video/mp4" gives "video" and "mp4"
    // gives "".
    val storedType = entryType.substringBefore('/', "")
    if (storedType == "video" || storedType == "image") return entryType
    // The stored type is checked first, so it wins when both types qualify.
    if (declared != null) {
        val declaredType = declared.substringBefore('/', "")
        if (declaredType == "video" || declaredType == "image") return declared
    }

    // At most 16 bytes are read; a failed open or read counts as nothing read.
    var header = ByteArray(16)
    var read = -1
    try {
        FileInputStream(file).use {
            read = it.read(header)
        }
    } catch (e: Exception) {
        read = -1
    }
    // A short read trims the buffer so the matchers see only bytes that were read, for example 7
    // read bytes give a 7-byte header.
    if (read in 4 until 16) header = header.copyOf(read)

    return when {
        // Fewer than 4 bytes, including -1 for an empty or unreadable file, give the generic
        // binary type.
        read < 4 -> "application/octet-stream"
        FileSignatureMatcher.matchesAtStart(header, 0xFF, 0xD8, 0xFF) -> "image/jpeg"
        FileSignatureMatcher.matchesAtStart(header, 0x89, 0x50, 0x4E, 0x47) -> "image/png"
        FileSignatureMatcher.matchesAtStart(header, 0x47, 0x49, 0x46) -> "image/gif"
        // Branches run in order and the first match wins; files with the same leading bytes are
        // told apart by matchesAfterHeader.
        FileSignatureMatcher.matchesAtStart(header, 0x52, 0x49, 0x46, 0x46) && FileSignatureMatcher.matchesAfterHeader(header, 0x57, 0x45, 0x42, 0x50) -> "image/webp"
        FileSignatureMatcher.matchesAtStart(header, 0x00, 0x00, 0x00, 0x18, 0x66, 0x74, 0x79, 0x70, 0x6D, 0x70, 0x34) ||
            FileSignatureMatcher.matchesAtStart(header, 0x00, 0x00, 0x00, 0x20, 0x66, 0x74, 0x79, 0x70, 0x6D, 0x70, 0x34) -> "video/mp4"
        FileSignatureMatcher.matchesAtStart(header, 0x1A, 0x45, 0xDF, 0xA3) -> "video/webm"
        FileSignatureMatcher.matchesAtStart(header, 0x52, 0x49, 0x46, 0x46) && FileSignatureMatcher.matchesAfterHeader(header, 0x41, 0x56, 0x49, 0x20) -> "video/avi"
        FileSignatureMatcher.matchesAtStart(header, 0x49, 0x44, 0x33) || FileSignatureMatcher.matchesAtStart(header, 0xFF, 0xFB) || FileSignatureMatcher.matchesAtStart(header, 0xFF, 0xF3) -> "audio/mpeg"
        FileSignatureMatcher.matchesAtStart(header, 0x25, 0x50, 0x44, 0x46) -> "application/pdf"
        FileSignatureMatcher.matchesAtStart(header, 0x50, 0x4B, 0x03, 0x04) || FileSignatureMatcher.matchesAtStart(header, 0x50, 0x4B, 0x05, 0x06) || FileSignatureMatcher.matchesAtStart(header, 0x50, 0x4B, 0x07, 0x08) -> "application/zip"
        else -> "application/octet-stream"
    }
}
