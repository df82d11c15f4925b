package data

import app.coroutine.AppModules
import app.di.ModuleLambda
import app.navigation2.SharedConfig
import app.webview.LambdaDispatcher
import home.navigation.AppModule
import org.koin.core.module.Module
import org.koin.dsl.module

/** The deep link handler ([AppModule]). */
val repositoryModule: Module get() = AppModule.appModule

/** The navigation module of [SharedConfig]. */
val apiModule: Module get() = SharedConfig.sharedConfig

/** The Gson provider (ModuleLambda's storageModule). */
val storageModule: Module = module { ModuleLambda.storageModule(this) }

/** The coroutine module of [AppModules]. */
val databaseModule: Module get() = AppModules.appModule

/** Whether the app is in the foreground (LambdaDispatcher's appVisibilityModule). */
val sessionModule: Module = module { LambdaDispatcher.appVisibilityModule(this) }
