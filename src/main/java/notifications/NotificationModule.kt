package notifications

import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** The notification permission manager (ModuleLambda's trackingModule). */
val notificationModule: Module = module { ModuleLambda.trackingModule(this) }
