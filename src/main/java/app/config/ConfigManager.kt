/*
 * Declares how callers get the backend config: loadConfig suspends until it arrives, while config
 * and the two checks answer at once without waiting.
 */
package app.config

import ch.nzz.vamp.data.model.Config

/**
 * The app's config from the backend: loaded once per start and kept for everything that reads it.
 * Until a load completes, config is null and the checks report false.
 */
interface ConfigManager {
    val config: Config?

    suspend fun loadConfig(): Config

    fun isFreeBeer(): Boolean

    fun isConsentManagerEnabled(): Boolean
}
