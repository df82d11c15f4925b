/*
 * Holds a type, a user token and a term id from JSON, each optional and null by default.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSubscriptionResponse(
    @Json(name = "type") val type: String? = null,
    @Json(name = "user_token") val userToken: String? = null,
    @Json(name = "term_id") val termId: String? = null
)
