/*
 * Holds a value string and a cookie domain, both optional JSON keys that default to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenList(
    @Json(name = "value") val value: String? = null,
    @Json(name = "cookie_domain") val cookieDomain: String? = null
)
