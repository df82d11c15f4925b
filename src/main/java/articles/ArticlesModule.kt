package articles

import app.webview.JsonDefaults
import org.koin.core.module.Module

/** The article web view's module ([JsonDefaults]). */
val articlesModule: Module get() = JsonDefaults.jsonConfig
