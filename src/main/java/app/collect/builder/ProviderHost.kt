/*
 * An id is accepted exactly when it is in the fixed set given at construction.
 */
package app.collect.builder

/**
 * Owns the providers that a [ResultBuilder] builds; it decides which entries its providers accept.
 */
class ProviderHost(private val acceptedIds: Set<Int>) {
    fun accepts(id: Int): Boolean = id in acceptedIds
}
