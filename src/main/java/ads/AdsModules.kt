package ads

import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** The in-app messaging loader (ModuleLambda's eventModule). */
val adsModule: Module = module { ModuleLambda.eventModule(this) }

/** The comScore service (ModuleLambda's billingModule). */
val adTrackingModule: Module = module { ModuleLambda.billingModule(this) }
