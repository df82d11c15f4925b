/*
 * Pairs an optional key string with an optional list of Source entries, both defaulting to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeySource(
    @Json(name = "key") val key: String? = null,
    @Json(name = "key_sources") val keySources: List<Source>? = null,
)
