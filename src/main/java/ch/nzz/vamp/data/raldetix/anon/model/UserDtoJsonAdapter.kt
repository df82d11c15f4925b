/*
 * Maps UserDto to and from a JSON object with six snake_case keys. A String adapter handles the
 * five text fields, and a Date adapter from the same Moshi instance handles create_date. fromJson
 * walks the object once, skips unknown keys, and tracks the keys it saw in a bitmask. That mask
 * decides whether the regular constructor or the cached defaults constructor builds the result.
 * toJson always writes the six keys in the same order as the options list.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
    /**
     * Each index must match its when branch, from 0 for uid to 5 for create_date.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "email", "first_name",
      "last_name", "personal_name", "create_date")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uid")
  /**
   * How create_date is parsed and formatted depends entirely on the Date adapter this Moshi
   * instance returns.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createDate")

    @Volatile
    private var constructorRef: Constructor<UserDto>? = null

  /**
   * 29 is the length of "GeneratedJsonAdapter(UserDto)".
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("UserDto").append(')')
  }

  override fun fromJson(reader: JsonReader): UserDto {
    var uid: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var personalName: String? = null
    var createDate: Date? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a name outside options, so the name and its value are both
          // skipped and the key is ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uid = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          personalName = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          createDate = dateAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits cleared, so all six keys appeared.
    return if (mask == 0xffffffc0.toInt()) {
      UserDto(
          uid = uid,
          email = email,
          firstName = firstName,
          lastName = lastName,
          personalName = personalName,
          createDate = createDate
      )
    } else {
      // Suppose only uid and email were read, giving mask 0xfffffffc. Bits 2 to 5 stay set, so the
      // defaults constructor fills those four parameters with their declared null defaults. The
      // trailing null passed below fills the marker parameter.
      val localConstructor = constructorRef ?: UserDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          uid,
          email,
          firstName,
          lastName,
          personalName,
          createDate,
          mask,
          null
      )
    }
  }

    override fun toJson(writer: JsonWriter, value: UserDto?) {
    // A null value throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("personal_name")
    stringAdapter.toJson(writer, value.personalName)
    writer.name("create_date")
    dateAdapter.toJson(writer, value.createDate)
    writer.endObject()
  }
}
