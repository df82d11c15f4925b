package ch.nzz.vamp.data.model

import json.JsonKey

/**
 * Envelope pairing a status with a payload. T is covariant, so a response of a subtype fits any
 * wider type.
 */
data class OkAPIResponse<out T : OkAPIResponseData>(
    @field:JsonKey("status") val status: OkAPIStatus,
    @field:JsonKey("data") val data: T
)
