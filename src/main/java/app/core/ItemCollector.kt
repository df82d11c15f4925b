/*
 * Wraps a connectivity probe as a suspending function of a coroutine scope, so a runner can hand
 * it to another dispatcher.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * The body RunOnDispatcherRepository runs on the IO pool: whether the internet can be reached.
 */
class ItemCollector(private val completion: Any?) : suspend (CoroutineScope) -> Boolean {
    /**
     * Each call builds a new ConnectivityProbe.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = ConnectivityProbe().probe()
}
