package search

import app.webview.LambdaDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/** The scripts the article web view runs (LambdaDispatcher's webViewBridgeModule). */
val searchModule: Module = module { LambdaDispatcher.webViewBridgeModule(this) }
