/*
 * Supplies a fixed log message for cleanup that runs when the cache starts.
 */
package media.cache

internal object CacheStartedLog : () -> String {
    override fun invoke(): String = "Cleanup is triggered by cache started event"
}
