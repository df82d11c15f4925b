/*
 * Carries the same five nullable fields and JSON names as Resource, but as a separate type that
 * cannot be passed where Resource is expected.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceDto(
    @Json(name = "rid") val rid: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
)
