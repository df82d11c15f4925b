/*
 * Generic response envelope: a status code, a timestamp read from the JSON key "ts", a typed
 * payload, and four optional paging counts that default to null.
 */
package ch.nzz.vamp.data.raldetix.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val code: Int,
    @Json(name = "ts") val date: Date,
    val data: T,
    val count: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val total: Int? = null,
)
