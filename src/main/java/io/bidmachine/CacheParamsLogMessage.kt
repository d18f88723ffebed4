/*
 * Builds a log line lazily: when invoked, it joins the task's action value with the formatted
 * collected cache parameters.
 */
package io.bidmachine

import z30.CacheParamsFormatter

class CacheParamsLogMessage(
        @JvmField val task: AdResponseCacheParamsCollector.Task,
        @JvmField val cacheParams: Map<String, *>
) : Function0<String> {

    override fun invoke(): String {
        return "${task.action.actionValue}. Collected cache params: ${CacheParamsFormatter.format(cacheParams)}"
    }
}
