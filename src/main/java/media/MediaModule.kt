package media

import downloads.ConfigHolder
import org.koin.core.module.Module

/** The download manager ([downloads.ConfigHolder]). */
val mediaModule: Module get() = ConfigHolder.CONFIG
