package network

import app.purchase.PurchaseModule
import org.koin.core.module.Module

/** The settings repository ([PurchaseModule]). */
val networkModule: Module get() = PurchaseModule.module
