/*
 * Pairs a reply's status with its data, whose type must extend OkAPIResponseData.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
data class OkAPIResponse<out T : OkAPIResponseData>(
    @field:SerializedName("status") val status: OkAPIStatus,
    @field:SerializedName("data") val data: T
)
