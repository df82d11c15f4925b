/*
 * Lets a component take every dependency from one host object instead of building its own.
 */
package app.measurement

import android.content.Context
import app.common.ConfigSource
import app.time.Clock

/** What a measurement component needs from its host. */
interface ServiceProvider {
    fun scheduler(): Scheduler
    fun context(): Context
    fun eventLog(): EventLog
    fun clock(): Clock
    fun settings(): ConfigSource
}
