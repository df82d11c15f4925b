package app.engine.callback

/**
 * Which crash-reporting features the settings turn on.
 */
class FeatureFlagData(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
