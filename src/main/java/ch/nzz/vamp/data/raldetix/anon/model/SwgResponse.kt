/*
 * Carries an optional subscription token, a detail string and a product list, each defaulting to
 * null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwgResponse(
    @Json(name = "subscriptionToken")
    val subscriptionToken: String? = null,
    @Json(name = "detail")
    val detail: String? = null,
    @Json(name = "products")
    val products: List<String>? = null,
)
