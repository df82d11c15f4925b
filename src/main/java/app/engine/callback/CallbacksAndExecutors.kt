/*
 * Keeps the entries in a plain list that starts with room for two.
 */
package app.engine.callback

/**
 * The callbacks registered on an [EngineJob].
 */
class CallbacksAndExecutors {
    @JvmField
    val callbacksAndExecutors: MutableList<CallbackAndExecutor> = ArrayList(2)
}
