package io.piano.android.composer

import json.FromJson
import json.ToJson
import java.util.Date

object UnixTimeDateAdapter {
    @FromJson
    fun fromJson(time: Long) = Date(time * 1000)

    @ToJson
    fun toJson(date: Date) = date.time / 1000
}
