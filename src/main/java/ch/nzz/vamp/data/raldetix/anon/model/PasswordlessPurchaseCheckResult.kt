/*
 * Holds the JSON result of a passwordless purchase check: a poll status, a nested Resource, offer
 * parameters and a type, each nullable and null by default.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordlessPurchaseCheckResult(
    @Json(name = "poll_status")        val pollStatus:       String?  = null,
    @Json(name = "resource")           val resource:         Resource? = null,
    @Json(name = "show_offer_params")  val showOfferParams:  String?  = null,
    @Json(name = "type")               val type:             String?  = null,
)
