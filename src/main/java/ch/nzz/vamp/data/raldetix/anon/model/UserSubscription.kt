/*
 * Holds one subscription record as Moshi reads it from JSON. Every property is nullable and
 * defaults to null, so a key missing from the input leaves its value null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserSubscription(
    @Json(name = "subscription_id") val subscriptionId: String? = null,
    @Json(name = "term") val term: Term? = null,
    @Json(name = "auto_renew") val autoRenew: Boolean? = null,
    @Json(name = "grace_period_start_date") val gracePeriodStartDate: Date? = null,
    @Json(name = "next_bill_date") val nextBillDate: Date? = null,
    @Json(name = "start_date") val startDate: Date? = null,
    @Json(name = "status") val status:String? = null,
    @Json(name = "cancelable") val cancelable: Boolean? = null,
    @Json(name = "cancelable_and_refundadle") val cancelableAndRefundadle: Boolean? = null,
    @Json(name = "payment_billing_plan_description") val paymentBillingPlanDescription: String? = null
)
