/*
 * Converts JSON Unix seconds to Date and back; writing drops sub-second milliseconds.
 */
package ch.nzz.vamp.data.raldetix.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Date

class UnixTimeDateAdapter {
  @FromJson
  fun fromJson(time: Long): Date = Date(time * 1000)

  @ToJson
  fun toJson(date: Date): Long = date.time / 1000
}
