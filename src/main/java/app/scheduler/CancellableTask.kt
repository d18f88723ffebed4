package app.scheduler

import app.task.Cancelable

import java.util.concurrent.atomic.AtomicBoolean

/** Runnable whose body is skipped while the cancelled flag is set. */
abstract class CancellableTask : Runnable, Cancelable {
    @JvmField
    val cancelled = AtomicBoolean(false)

    override fun cancel(normalResult: Boolean) {
        cancelled.set(normalResult)
    }

    /**
     * The body is skipped if the flag is set at run time; cancel(false) clears it.
     */
    final override fun run() {
        if (cancelled.get()) return
        runBody()
    }

    abstract fun runBody()
}
