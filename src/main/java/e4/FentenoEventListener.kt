/*
 * Each event's toString is logged at debug level under a fixed tag through Timber; the listener
 * has no other effect.
 */
package e4

import io.fenteno.ext.EventListener
import io.fenteno.ext.PLYEvent
import timber.log.Timber

/**
 * Hears the events of the Fenteno paywall SDK for the Piano subscription manager; they are logged.
 */
class FentenoEventListener : EventListener {

    override fun onEvent(event: PLYEvent) {
        Timber.tag("Fenteno").d(event.toString())
    }
}
