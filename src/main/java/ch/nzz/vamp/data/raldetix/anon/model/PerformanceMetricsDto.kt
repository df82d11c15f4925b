/*
 * Holds three nullable string settings read from JSON fields, each defaulting to null when its
 * field is absent.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceMetricsDto(
    @Json(name = "ga_account") val gaAccount: String? = null,
    @Json(name = "is_enabled") val isEnabled: String? = null,
    @Json(name = "track_only_aids") val trackOnlyAids: String? = null,
)
