package app.scheduler

/**
 * Target that tasks can be dispatched to, immediately or after a delay.
 */
interface Dispatcher {
    /** Runs [execute] and reports whether it completed without throwing. */
    fun tryExecute(task: Runnable): Boolean = runCatching { execute(task) }.isSuccess

    /**
     * By default this is schedule with zero delay, so tryExecute returns false only if schedule
     * throws.
     */
    fun execute(task: Runnable) {
        schedule(task, 0L)
    }

    fun dispatch(task: Runnable)
    fun schedule(task: Runnable, delayMs: Long)
}
