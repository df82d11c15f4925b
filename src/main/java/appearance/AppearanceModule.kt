package appearance

import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** The article font size (ModuleLambda's analyticsModule). */
val appearanceModule: Module = module { ModuleLambda.analyticsModule(this) }
