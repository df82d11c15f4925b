package regions

import app.gemeinde.StoreModule
import org.koin.core.module.Module

/** The municipality view model ([StoreModule]). */
val regionsModule: Module get() = StoreModule.store
