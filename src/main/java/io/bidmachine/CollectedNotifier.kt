/*
 * Hands collected cache parameters to the task's notifier as a suspending function that runs
 * inside a coroutine scope.
 */
package io.bidmachine

import kotlinx.coroutines.CoroutineScope

class CollectedNotifier(
        @JvmField val task: AdResponseCacheParamsCollector.Task,
        @JvmField val cacheParams: Map<String, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        task.notifier.onCollected(cacheParams)
    }
}
