/*
 * Holds an aid, an enabled flag and a site key from JSON, each null when its field is missing.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicCaptchaConfig(
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "captcha3_site_key") val captcha3SiteKey: String? = null,
)
