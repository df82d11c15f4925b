/*
 * Set on Fenteno.eventListener, directly or through its Builder, to receive PLYEvent objects.
 */
package io.fenteno.ext

/**
 * Receives every event the SDK sends, in the order they happen.
 */
interface EventListener {
    fun onEvent(event: PLYEvent)
}
