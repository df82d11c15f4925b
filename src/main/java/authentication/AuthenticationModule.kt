package authentication

import app.login.LoginModule
import org.koin.core.module.Module

/** The login store and view model ([LoginModule]). */
val authenticationModule: Module get() = LoginModule.module
