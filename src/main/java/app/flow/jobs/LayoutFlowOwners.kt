/*
 * Adapts flows to owner callbacks. Each collector stores an owner and a kind and hands every
 * emitted value to that owner tagged with the kind, so one owner method can tell several flows
 * apart. The handlers are plain functions, so an emit runs the owner's code on the collecting
 * coroutine and suspends no further.
 */
package app.flow.jobs

import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder

/**
 * The owners of an in-app layout's flows that the jobs of this package collect, and the collectors
 * that hand each value to them; the collector's kind tells the owner which flow the value came from.
 */

/** Owns an event flow (kind 0) and a scroll position flow (kind 1). */
abstract class SyncOwner {
    abstract val events: StateHolder

    /**
     * Called once per value with the kind of the collector that received it; the owner decides
     * what each kind means.
     */
    abstract fun onValue(kind: Int, value: Any?)
}

/** Owns a periodic string flow (kind 0 every value, kind 1 every later value) and an event flow (kind 2). */
abstract class Repository {
    abstract val event: StateHolder

    abstract fun onValue(kind: Int, value: Any?)
}

/** Owns an item flow, handled together with a list (kind 1), and a flag flow (kind 3). */
abstract class Coordinator {
    abstract val items: StateHolder

    abstract val flags: StateHolder

    /**
     * Receives every item value together with the list the collector was built with, the same list
     * on each call.
     */
    abstract fun onItems(kind: Int, value: Any?, list: List<*>)

    abstract fun onValue(kind: Int, value: Any?)
}

/** Owns a state flow (kind 2) and a navigation flow (kind 3). */
abstract class ItemCollector {
    abstract val state: StateHolder

    abstract val navigation: StateHolder

    abstract fun onValue(kind: Int, value: Any?)
}

/**
 * Each instance serves one flow; a second flow of the same owner needs a second collector with the
 * other kind.
 */
class SyncFlowCollector(private val owner: SyncOwner, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onValue(kind, value)
}

class RepositoryFlowCollector(private val owner: Repository, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onValue(kind, value)
}

/**
 * Unlike the other collectors, takes the kind first and carries a fixed list that goes along with
 * every value.
 */
class ListFlowCollector(private val kind: Int, private val owner: Coordinator, private val list: List<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onItems(kind, value, list)
}

/**
 * Forwards to the owner's single handler, like the sync and repository collectors.
 */
class ItemFlowCollector(private val owner: ItemCollector, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onValue(kind, value)
}
