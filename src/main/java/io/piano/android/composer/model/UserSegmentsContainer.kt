/*
 * Model holding two optional segment groups, mapped to the JSON keys "STANDARD" and "COMPOSER1X".
 */
package io.piano.android.composer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserSegmentsContainer(
    @Json(name = "STANDARD")
    val standard: UserSegmentsInfo?,
    @Json(name = "COMPOSER1X")
    val composer1x: UserSegmentsInfo?
)
