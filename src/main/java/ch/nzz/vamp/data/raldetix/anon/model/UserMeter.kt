/*
 * Holds one JSON record of 22 optional fields, read and written by UserMeterJsonAdapter. Each
 * constructor parameter maps one snake_case key to a nullable property whose default is null, so
 * any key may be missing from the JSON.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMeter(
    @param:Json(name = "paywall_id") val paywallId: Int? = null,
    @param:Json(name = "views") val views: Int? = null,
    @param:Json(name = "views_left") val viewsLeft: Int? = null,
    @param:Json(name = "max_views") val maxViews: Int? = null,
    @param:Json(name = "cookie_name") val cookieName: String? = null,
    @param:Json(name = "cookie_domain") val cookieDomain: String? = null,
    @param:Json(name = "cookie_value") val cookieValue: String? = null,
    @param:Json(name = "cookie_expires") val cookieExpires: Int? = null,
    @param:Json(name = "track_page_view") val trackPageView: Boolean? = null,
    @param:Json(name = "state") val state: String? = null,
    @param:Json(name = "offer_id") val offerId: String? = null,
    @param:Json(name = "curtain_template_id") val curtainTemplateId: String? = null,
    @param:Json(name = "reminder_template_id") val reminderTemplateId: String? = null,
    @param:Json(name = "show_close_button") val showCloseButton: Boolean? = null,
    @param:Json(name = "show_reminder") val showReminder: Boolean? = null,
    @param:Json(name = "expires") val expires: Int? = null,
    @param:Json(name = "can_renew") val canRenew: Boolean? = null,
    @param:Json(name = "renewal_days_remaining") val renewalDaysRemaining: Int? = null,
    @param:Json(name = "country_code") val countryCode: String? = null,
    @param:Json(name = "region") val region: String? = null,
    @param:Json(name = "reason") val reason: String? = null,
    @param:Json(name = "meter_name") val meterName: String? = null
)
