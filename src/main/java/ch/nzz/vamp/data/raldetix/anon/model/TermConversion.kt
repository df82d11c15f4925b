/*
 * Records a conversion of a Term: its own id, the term itself, type, aid, the user_access
 * AccessDTO and a creation date, all nullable with null defaults, read and written by
 * TermConversionJsonAdapter.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class TermConversion(
    @Json(name = "term_conversion_id") val termConversionId: String? = null,
    @Json(name = "term") val term: Term? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "user_access") val userAccess: AccessDTO? = null,
    @Json(name = "create_date") val createDate: Date? = null,
)
