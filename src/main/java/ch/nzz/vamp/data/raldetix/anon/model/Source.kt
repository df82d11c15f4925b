/*
 * Holds an optional type string and list of source names, both null when absent.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Source(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "source_names")
    val sourceNames: List<String>? = null,
)
