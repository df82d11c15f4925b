package app.engine

import app.config.ConfigManager

/**
 * Holds the config manager for the parts that read the app's configuration.
 */
class EngineHolder(val configManager: ConfigManager)
