package config

import app.flavor.FlavorModules
import org.koin.core.module.Module

/** The flavor's module ([FlavorModules]). */
val configModule: Module get() = FlavorModules.module
