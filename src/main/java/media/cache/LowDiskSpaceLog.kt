/*
 * Supplies a fixed log message, as a () -> String, for cleanup triggered by low disk space.
 */
package media.cache

internal object LowDiskSpaceLog : () -> String {
    override fun invoke(): String = "Cleanup is triggered by low disk space event"
}
