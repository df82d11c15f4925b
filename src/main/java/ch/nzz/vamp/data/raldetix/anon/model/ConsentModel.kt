/*
 * Holds a consent id, display text, field name, field id, sort order and checked value, all kept
 * as nullable strings with null defaults.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentModel(
    @Json(name = "consent_pub_id") val consentPubId: String? = null,
    @Json(name = "display_text") val displayText: String? = null,
    @Json(name = "field_name") val fieldName: String? = null,
    @Json(name = "field_id") val fieldId: String? = null,
    @Json(name = "sort_order") val sortOrder: String? = null,
    @Json(name = "checked") val checked: String? = null
)
