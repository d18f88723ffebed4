/*
 * Supplies a fixed log message, as a () -> String, for cleanup triggered by a new session.
 */
package media.cache

internal object NewSessionLog : () -> String {
    override fun invoke(): String = "Cleanup is triggered by new session event"
}
