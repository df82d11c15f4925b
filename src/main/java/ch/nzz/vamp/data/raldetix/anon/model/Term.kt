/*
 * Describes a term by id, aid, linked Resource, type, name, description and creation date; every
 * property defaults to null, and TermJsonAdapter maps the @Json snake_case keys onto them.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class Term(
    @Json(name = "term_id") val termId: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "resource") val resource: Resource? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "create_date") val createDate: Date? = null,
)
