/*
 * Converts User to and from a JSON object with the keys uid, email, first_name, last_name,
 * personal_name and create_date. Values are passed to User's constructor in that parameter order,
 * with five String parameters and one Date. fromJson reads the keys in any order into local
 * variables and marks each one in a bitmask. Unknown keys are skipped. toJson writes the six keys
 * in options order through the String and Date adapters.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * selectName returns positions in this list, 0 to 5, and the when branches below depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "email", "first_name",
      "last_name", "personal_name", "create_date")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uid")
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createDate")

    @Volatile
    private var constructorRef: Constructor<User>? = null

  /**
   * 26 is the length of "GeneratedJsonAdapter(User)".
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')')
  }

  override fun fromJson(reader: JsonReader): User {
    var uid: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var personalName: String? = null
    var createDate: Date? = null
    // Example: reading only create_date clears bit 5, so mask becomes 0xffffffdf.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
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
    // Only a mask with bits 0 to 5 all cleared takes the direct constructor call.
    return if (mask == 0xffffffc0.toInt()) {
      User(
          uid = uid,
          email = email,
          firstName = firstName,
          lastName = lastName,
          personalName = personalName,
          createDate = createDate
      )
    } else {
      // Otherwise the synthetic constructor gets the mask plus a null marker argument, and it
      // applies defaults for every set bit. The reflective lookup runs only while constructorRef
      // is still null.
      val localConstructor = constructorRef ?: User::class.java.getDeclaredConstructor(String::class.java,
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

    override fun toJson(writer: JsonWriter, value: User?) {
    // Null input throws rather than producing JSON null.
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
