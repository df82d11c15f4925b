package podcasts

import app.playback.AppDefaults
import org.koin.core.module.Module

/** The playback defaults ([AppDefaults]). */
val podcastModule: Module get() = AppDefaults.defaults
