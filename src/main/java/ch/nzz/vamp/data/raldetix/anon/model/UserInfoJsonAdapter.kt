/*
 * Reads and writes UserInfo as a JSON object. The string fields, the is_new_customer flag and the
 * nested user object each go to their own adapter, all three taken from Moshi at construction.
 * fromJson accepts keys in any order, ignores names outside the options list, and records the keys
 * it saw in a bitmask. A full set of keys goes to the normal constructor and a partial set to the
 * defaults constructor. toJson emits all six keys.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_lang", "is_new_customer",
      "user", "country_code", "postal_code", "tax_support")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userLang")
  /**
   * The boxed Boolean type lets the flag hold null, which matches the nullable property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewCustomer")
  /**
   * The nested user object is parsed and written entirely by the adapter Moshi supplies for
   * UserModel.
   */
  private val userModelAdapter: JsonAdapter<UserModel?> = moshi.adapter(UserModel::class.java,
      emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

  /**
   * 30 is the length of "GeneratedJsonAdapter(UserInfo)".
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UserInfo {
    var userLang: String? = null
    var isNewCustomer: Boolean? = null
    var user: UserModel? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var taxSupport: String? = null
    // Bit i stands for the key at index i in options. It stays set until that key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userLang = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          isNewCustomer = booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          user = userModelAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          countryCode = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          postalCode = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          taxSupport = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The comparison succeeds only when bits 0 to 5 are all cleared, meaning every key was read.
    return if (mask == 0xffffffc0.toInt()) {
      UserInfo(
          userLang = userLang,
          isNewCustomer = isNewCustomer,
          user = user,
          countryCode = countryCode,
          postalCode = postalCode,
          taxSupport = taxSupport
      )
    } else {
      // The lookup uses Boolean::class.javaObjectType so it matches the boxed parameter. Suppose
      // only user_lang and user arrive: mask is 0xfffffffa, so isNewCustomer, countryCode,
      // postalCode and taxSupport take their defaults.
      val localConstructor = constructorRef ?: UserInfo::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, UserModel::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          userLang,
          isNewCustomer,
          user,
          countryCode,
          postalCode,
          taxSupport,
          mask,
          null
      )
    }
  }

    override fun toJson(writer: JsonWriter, value: UserInfo?) {
    // A null value throws. Callers needing nullable output must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_lang")
    stringAdapter.toJson(writer, value.userLang)
    writer.name("is_new_customer")
    booleanAdapter.toJson(writer, value.isNewCustomer)
    writer.name("user")
    userModelAdapter.toJson(writer, value.user)
    writer.name("country_code")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("postal_code")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("tax_support")
    stringAdapter.toJson(writer, value.taxSupport)
    writer.endObject()
  }
}
