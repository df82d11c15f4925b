package tracking

import app.tracking.TrackingConfig
import org.koin.core.module.Module

/** The tracking manager's Koin module (see [TrackingConfig]). */
val trackingModule: Module get() = TrackingConfig.config
