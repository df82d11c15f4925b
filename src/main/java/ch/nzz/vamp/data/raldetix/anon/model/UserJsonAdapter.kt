package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import gg.JsonReader
import gg.JsonWriter
import gg.Moshi
import hg.Util
import java.lang.reflect.Constructor
import java.util.Date
import r2.ClickListener

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Same keys and order as UserDto; indices here drive the branches and mask bits in fromJson.
     */
    private val options: ClickListener = ClickListener.v("uid", "email", "first_name",
      "last_name", "personal_name", "create_date")
  private val stringAdapter: JsonAdapter<String?> = moshi.c(String::class.java, emptySet(),
      "uid")
  private val dateAdapter: JsonAdapter<Date?> = moshi.c(Date::class.java, emptySet(),
      "createDate")

    @Volatile
    private var constructorRef: Constructor<User>? = null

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
    // Bit n stays set while option n is unread; set bits tell the default constructor which
    // defaults to apply.
    var mask = -1
    reader.d()
    while (reader.k()) {
      when (reader.t0(options)) {
        -1 -> {
          reader.v0()
          // Unknown names and their values are skipped, so unexpected fields are tolerated.
          reader.w0()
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
    reader.i()
    // Only when all six keys were read (mask 0xffffffc0) is the plain constructor used; e.g.
    // missing create_date gives 0xffffffe0.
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
      // Lookup order must match User's parameters exactly, followed by the mask int and the marker
      // type; the result is cached across calls.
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
    if (value == null) {
      // A null User is an error; wrap the adapter with nullSafe to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.M("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.M("email")
    stringAdapter.toJson(writer, value.email)
    writer.M("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.M("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.M("personal_name")
    stringAdapter.toJson(writer, value.personalName)
    writer.M("create_date")
    dateAdapter.toJson(writer, value.createDate)
    writer.k()
  }
}
