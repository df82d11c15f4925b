/*
 * Status block of a reply, holding a numeric code and its text.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
data class OkAPIStatus(
    @field:SerializedName("code") val code: Int,
    @field:SerializedName("text") val text: String
)
