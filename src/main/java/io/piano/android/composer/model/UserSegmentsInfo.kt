package io.piano.android.composer.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The generated adapter requires segments, while expiresAt may be null.
 */
@JsonClass(generateAdapter = true)
class UserSegmentsInfo(
    val segments: List<String>,
    val expiresAt: Date?
)
