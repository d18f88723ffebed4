package media.cache

/**
 * A () -> String message, passed to the download manager's logger when a running task is joined.
 */
internal class TaskReusedLog(private val url: String) : () -> String {
    override fun invoke(): String = "Download task is already running, reusing it: $url"
}
