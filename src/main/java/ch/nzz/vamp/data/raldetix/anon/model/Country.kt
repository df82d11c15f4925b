/*
 * Country record mapped from snake_case JSON keys: name, code, id and a list of Region; every
 * property is nullable and defaults to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "country_name") val countryName: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "country_id") val countryId: String? = null,
    @Json(name = "regions") val regions: List<Region>? = null
)
