/*
 * Config holding a single optional url, read from the JSON key url.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatatransApplePayConfig(
    @Json(name = "url") val url: String? = null
)
