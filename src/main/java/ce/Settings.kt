package ce

import app.engine.callback.FeatureFlagData
import m0.SessionData

/**
 * The crash reporter's settings as read from its settings JSON, valid until [expiresAtMillis].
 */
class Settings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: SessionData,
    @JvmField val featureFlagData: FeatureFlagData,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)
