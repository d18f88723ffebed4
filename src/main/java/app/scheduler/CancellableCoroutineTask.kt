package app.scheduler

import app.coroutine.Scope
import app.task.Cancelable

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Cancellable task whose work runs in [runInScope]; [run] does nothing.
 */
abstract class CancellableCoroutineTask : Runnable, Cancelable {
    @JvmField
    val cancelled = AtomicBoolean(false)

    /**
     * Final, so subclasses cannot change it; the flag holds the last value passed, and false
     * clears an earlier cancel.
     */
    final override fun cancel(normalResult: Boolean) {
        cancelled.set(normalResult)
    }

    /** Runs the task's work in the given scope. */
    abstract suspend fun runInScope(scope: Scope): Any?

    final override fun run() = Unit
}
