package player

import app.player.ConfigModule
import org.koin.core.module.Module

/** The player's module ([ConfigModule]). */
val playerModule: Module get() = ConfigModule.config
