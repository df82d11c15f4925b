package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

/**
 * GENERATED CODE – DO NOT EDIT.
 */
@Suppress("unused", "UNCHECKED_CAST")
class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "first_name", "last_name", "email",
      "valid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "valid")

  @Volatile
  private var constructorRef: Constructor<UserModel>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UserModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): UserModel? {
    reader.beginObject()
    var uid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var valid: Boolean? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          valid = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xffffffe0.toInt()) {
      return UserModel(
        uid = uid,
        firstName = firstName,
        lastName = lastName,
        email = email,
        valid = valid
      )
    } else {
      val localConstructor: Constructor<UserModel> = this.constructorRef ?:
          UserModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        uid,
        firstName,
        lastName,
        email,
        valid,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("valid")
    booleanAdapter.toJson(writer, value.valid)
    writer.endObject()
  }
}
