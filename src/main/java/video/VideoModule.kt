package video

import org.koin.core.module.Module
import playback.AppConfig

/** The playback app config ([AppConfig]). */
val videoModule: Module get() = AppConfig.config
