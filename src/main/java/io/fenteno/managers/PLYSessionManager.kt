/*
 * Holds one session at a time for the whole process.
 */
package io.fenteno.managers

import io.fenteno.models.PLYPresentation
import java.util.Date

/**
 * The paywall session: the presentation shown, when it started and when its content was first
 * displayed.
 */
object PLYSessionManager {
    var presentation: PLYPresentation? = null
    var startedAt: Date? = null
    var displayedStartedAt: Date? = null

    /**
     * Starting replaces any open session and clears the display time, which start never sets.
     */
    fun start(presentation: PLYPresentation) {
        this.presentation = presentation
        startedAt = Date()
        displayedStartedAt = null
    }

    /**
     * Clears everything, so a closed session reads as all nulls.
     */
    fun close() {
        presentation = null
        startedAt = null
        displayedStartedAt = null
    }
}
