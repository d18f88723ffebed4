package gps.topics

import b60.m_2
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    init {
        GpsTopicsManager::class.java.toString()
        // Lazily created thread pool; the result is not kept.
        m_2.b { Executors.newCachedThreadPool() }
    }

    /**
     * Shared flag across callers; it starts false until something sets it.
     */
    @JvmField
    val running = AtomicBoolean(false)
}
