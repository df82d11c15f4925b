/*
 * Describes an external stylesheet entry with a title, url, status, integer position and id; every
 * property is nullable and defaults to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalCss(
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "external_css_id") val externalCssId: String? = null
)
