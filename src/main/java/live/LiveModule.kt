package live

import app.rating.JsonSettings
import org.koin.core.module.Module

/** The rating module ([JsonSettings]). */
val liveModule: Module get() = JsonSettings.SETTINGS
