package preferences

import app.config.NetworkJsonHolder
import org.koin.core.module.Module

/** The config manager and the preference stores ([NetworkJsonHolder]). */
val preferencesModule: Module get() = NetworkJsonHolder.json
