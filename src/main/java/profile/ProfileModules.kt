package profile

import app.webview.LambdaDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.ConfigHolder

/** The core service (LambdaDispatcher's coreModule). */
val profileModule: Module = module { LambdaDispatcher.coreModule(this) }

/** The settings screens' view models ([ConfigHolder]). */
val profileSettingsModule: Module get() = ConfigHolder.config
