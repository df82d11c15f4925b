package core

import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** The profile: account and user repositories, the Piano subscription manager and the profile manager (ModuleLambda's coreModule). */
val coreModule: Module = module { ModuleLambda.coreModule(this) }
