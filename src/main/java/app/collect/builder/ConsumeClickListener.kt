/*
 * Adapts ProviderHost.accepts to a function type that ActivityProvider can call.
 */
package app.collect.builder

/**
 * Asks the host whether it accepts an entry's id.
 */
class ConsumeClickListener(private val host: ProviderHost) : (Int) -> Boolean {
    override fun invoke(id: Int): Boolean = host.accepts(id)
}
