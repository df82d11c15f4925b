/*
 * Holds the fields of an OAuth token response read from JSON; every field is nullable and defaults
 * to null, so missing keys leave gaps instead of failing.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthToken(
    @Json(name = "access_token")  val accessToken:  String? = null,
    @Json(name = "expires_in")    val expiresIn:    Int?    = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "token_type")    val tokenType:    String? = null,
)
