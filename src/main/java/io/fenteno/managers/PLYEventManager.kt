/*
 * Logs each event's name and forwards it to the app's listener; with no listener, the event is
 * only logged.
 */
package io.fenteno.managers

import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger

/**
 * Hands every event to the app's event listener, in the order they are sent.
 */
object PLYEventManager {
    fun newEvent(event: PLYEvent) {
        PLYLogger.d("Event ${event.name}")
        Fenteno.eventListener?.onEvent(event)
    }
}
