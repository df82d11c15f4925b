/*
 * Binds Tracker to Koin's TrackingManager, resolved on first request and kept as one instance.
 */
package analytics

import app.tracking.TrackingManager
import org.koin.dsl.module

/** The settings screens' [Tracker] is the app's tracking manager. */
val analyticsModule = module {
    single<Tracker> { get<TrackingManager>() }
}
