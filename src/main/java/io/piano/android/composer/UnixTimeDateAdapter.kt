/*
 * Moshi adapter between Unix-seconds JSON numbers and Date milliseconds, so 5 becomes Date(5000).
 */
package io.piano.android.composer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

object UnixTimeDateAdapter {
    @FromJson
    fun fromJson(time: Long) = Date(time * 1000)

    @ToJson
    fun toJson(date: Date) = date.time / 1000
}
