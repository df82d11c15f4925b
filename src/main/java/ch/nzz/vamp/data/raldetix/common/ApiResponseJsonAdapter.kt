/*
 * Reads and writes an ApiResponse whose payload type is supplied at runtime, so one adapter class
 * serves every payload type. Field values go through per-type delegate adapters: dateAdapter for
 * "ts", intAdapter for "code", nullableIntAdapter for the four paging fields, and dataAdapter for
 * the payload. fromJson records which defaulted fields were seen in a bit mask. It then either
 * calls the constructor directly or reflectively calls the Kotlin defaults constructor, which is
 * looked up once and cached. toJson always writes all seven keys in a fixed order.
 */
package ch.nzz.vamp.data.raldetix.common

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.util.Date

/** Moshi adapter for [ApiResponse]. */
class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {
  init {
    // ApiResponse has exactly one type parameter, so types[0] below must be its resolved payload
    // type.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  @Volatile
  private var constructorRef: Constructor<ApiResponse<T>>? = null
  /**
   * Index order here must match the when branches in fromJson (0 = code, up to 6 = total);
   * reordering either side misroutes values.
   */
  private val options: Options = Options.of("code", "ts", "data", "count", "limit", "offset", "total")

  /**
   * One boxed-Int adapter is shared by count, limit, offset and total, so a JSON null is accepted
   * for each of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  /**
   * The payload adapter is resolved from the runtime type argument, so a nested generic payload is
   * decoded with its own adapter.
   */
  @Suppress("UNCHECKED_CAST")
  private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(
    types[0],
    emptySet(), "data") as JsonAdapter<T>


  /**
   * Required fields throw on a JSON null or when absent; the payload may be null; unknown keys are
   * skipped.
   */
  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var code: Int? = null
    var date: Date? = null
    var data: T? = null
    var count: Int? = null
    var limit: Int? = null
    var offset: Int? = null
    var total: Int? = null
    // All 32 bits start set; each optional field that is read clears its bit (count is bit 3,
    // total is bit 6), marking it as supplied rather than defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once; the error names the Kotlin property and the JSON key, which
        // differ for date ("date" vs "ts").
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "ts", reader)
        2 -> {
          data = dataAdapter.fromJson(reader)
        }

        3 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          limit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        5 -> {
          offset = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        6 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to -1 with bits 3–6 cleared, i.e. all four optional keys were present. If only count
    // and total came, mask0 is 0xffffffb7 and the reflective path runs.
    return if (mask0 == 0xffffff87.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ApiResponse<T>(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          date = date ?: throw Util.missingProperty("date", "ts", reader),
          data = data as T,
          count = count,
          limit = limit,
          offset = offset,
          total = total
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor that includes a mask parameter and
      // the Kotlin DefaultConstructorMarker parameter
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (ApiResponse::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Date::class.java,
          Object::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ) as Constructor<ApiResponse<T>>).also { this.constructorRef = it }
      // Bits still set in mask0 make the defaults constructor use null for those fields; the final
      // null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          date ?: throw Util.missingProperty("date", "ts", reader),
          data,
          count,
          limit,
          offset,
          total,
          mask0,
          null)
    }
  }

  /**
   * Absent optional values are written as null through nullableIntAdapter rather than omitted, so
   * output keys are the same for every response.
   */
  override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
    value.let {
      // This adapter itself rejects null; nullable responses need the nullSafe() wrapper.
      if (it == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("code")
      intAdapter.toJson(writer, it.code)
      writer.name("ts")
      dateAdapter.toJson(writer, it.date)
      writer.name("data")
      dataAdapter.toJson(writer, it.data)
      writer.name("count")
      nullableIntAdapter.toJson(writer, it.count)
      writer.name("limit")
      nullableIntAdapter.toJson(writer, it.limit)
      writer.name("offset")
      nullableIntAdapter.toJson(writer, it.offset)
      writer.name("total")
      nullableIntAdapter.toJson(writer, it.total)
      writer.endObject()
    }
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
  }
}
