package news

import app.navigation.ConfigLockHolder
import org.koin.core.module.Module

/** The side navigation mapper ([ConfigLockHolder]). */
val newsModule: Module get() = ConfigLockHolder.mutex
