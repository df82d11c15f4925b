package bookmarks

import app.di.ModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/** The article view model (ModuleLambda's fallbackFactory). */
val bookmarksModule: Module = module { ModuleLambda.fallbackFactory(this) }
