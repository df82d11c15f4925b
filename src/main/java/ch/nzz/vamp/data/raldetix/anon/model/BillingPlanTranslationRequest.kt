/*
 * Holds a billing plan, three optional dates and a term id, each mapped to a snake_case JSON key
 * and defaulting to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BillingPlanTranslationRequest(@Json(name = "billing_plan") val billingPlan: String? = null,
    @Json(name = "subscription_last_payment") val subscriptionLastPayment: Date? = null,
    @Json(name = "start_date") val startDate: Date? = null,
    @Json(name = "end_date") val endDate: Date? = null,
    @Json(name = "term_pub_id") val termPubId: String? = null)
