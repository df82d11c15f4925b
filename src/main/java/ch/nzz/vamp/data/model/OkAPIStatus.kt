package ch.nzz.vamp.data.model

import json.JsonKey

/**
 * Status block of a response; code and text are non-null, unlike the Offer fields.
 */
data class OkAPIStatus(
    @field:JsonKey("code") val code: Int,
    @field:JsonKey("text") val text: String
)
