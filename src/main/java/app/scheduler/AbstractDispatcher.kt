/*
 * Hands tasks to subclass queues after calling cancel on any Cancelable task, where a thrown error
 * is swallowed: dispatch passes false through runTask and queues at once, while schedule passes
 * false and queues with a delay.
 */
package app.scheduler

import app.task.Cancelable

/** Base dispatcher that clears the cancelled flag of cancellable tasks before handing them to [enqueue]. */
abstract class AbstractDispatcher : Dispatcher {
    abstract fun enqueue(task: Runnable)
    abstract fun enqueueDelayed(task: Runnable, delayMs: Long)

    final override fun dispatch(task: Runnable) {
        runTask(task, false)
    }

    final override fun schedule(task: Runnable, delayMs: Long) {
        if (task is Cancelable) {
            try {
                task.cancel(false)
            } catch (e: Throwable) {
                /* swallow */
            }
        }
        enqueueDelayed(task, delayMs)
    }

    fun runTask(task: Runnable, normalResult: Boolean) {
        if (task is Cancelable) {
            try {
                // With CancellableTask, passing false resets its flag so run later executes
                // runBody.
                task.cancel(normalResult)
            } catch (e: Throwable) {
                /* swallow */
            }
        }
        try {
            enqueue(task)
        } catch (e: Throwable) {
            /* swallow */
        }
    }
}
