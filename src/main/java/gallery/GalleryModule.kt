package gallery

import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** The engine holder (ModuleLambda's productModule). */
val galleryModule: Module = module { ModuleLambda.productModule(this) }
