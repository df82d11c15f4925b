package lists

import app.home.handlers.ModuleDefaults
import org.koin.core.module.Module

/** The factory helper ([ModuleDefaults]). */
val listsModule: Module get() = ModuleDefaults.defaults
