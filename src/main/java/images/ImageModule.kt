package images

import app.webview.LambdaDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/** The article web view's performance tracker (LambdaDispatcher's webViewStoreModule). */
val imageModule: Module = module { LambdaDispatcher.webViewStoreModule(this) }
