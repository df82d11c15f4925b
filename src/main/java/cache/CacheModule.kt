package cache

import app.core.CoreModuleKt
import org.koin.core.module.Module

/** The connectivity repository ([CoreModuleKt]). */
val cacheModule: Module get() = CoreModuleKt.module
