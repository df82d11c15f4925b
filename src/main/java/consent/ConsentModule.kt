package consent

import app.consent.ConsentModule
import org.koin.core.module.Module

/** The consent manager ([app.consent.ConsentModule]). */
val consentModule: Module get() = ConsentModule.mutex
