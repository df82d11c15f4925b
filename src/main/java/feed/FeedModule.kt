package feed

import app.navigation.NavLockHolder
import org.koin.core.module.Module

/** The section URL resolver ([NavLockHolder]). */
val feedModule: Module get() = NavLockHolder.mutex
