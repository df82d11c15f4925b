package account

import app.subscription.SubscriptionModuleKt
import org.koin.core.module.Module

/** The subscription view model ([SubscriptionModuleKt]). */
val accountModule: Module get() = SubscriptionModuleKt.module
