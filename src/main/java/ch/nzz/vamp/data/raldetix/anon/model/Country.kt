package ch.nzz.vamp.data.raldetix.anon.model

import gg.Json
import gg.JsonClass

/**
 * Every field is nullable with a null default, so a JSON object missing any key still yields a
 * Country.
 */
@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "country_name") val countryName: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "country_id") val countryId: String? = null,
    @Json(name = "regions") val regions: List<Region>? = null
)
