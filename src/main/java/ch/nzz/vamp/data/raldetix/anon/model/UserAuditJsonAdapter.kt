/*
 * Converts UserAudit to and from a JSON object with the keys uid, action_type and aid, using one
 * String adapter taken from the Moshi instance for all three. fromJson records in a bitmask which
 * keys it saw, then builds the result with the plain constructor or with a cached defaults
 * constructor. toJson writes all three keys back in a fixed order.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAuditJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAudit>() {
    /**
     * The order here sets the indexes selectName returns (0 uid, 1 action_type, 2 aid), and the
     * when branches below rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "action_type", "aid")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uid")

    @Volatile
    private var constructorRef: Constructor<UserAudit>? = null

  /**
   * The capacity of 31 is the exact length of "GeneratedJsonAdapter(UserAudit)".
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("UserAudit").append(')')
  }

  override fun fromJson(reader: JsonReader): UserAudit {
    var uid: String? = null
    var actionType: String? = null
    var aid: String? = null
    // All bits start set, and reading key i clears bit i. This happens even when the value is JSON
    // null. A repeated key just overwrites the variable.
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
          actionType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          aid = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, which means every key was present.
    return if (mask == 0xfffffff8.toInt()) {
      UserAudit(
          uid = uid,
          actionType = actionType,
          aid = aid
      )
    } else {
      // Each bit that is still set tells the defaults constructor to use that parameter's declared
      // default. For example, if only uid was read, mask is 0xfffffffe, so actionType and aid fall
      // back to null. The constructor is looked up once and kept in constructorRef.
      val localConstructor = constructorRef ?: UserAudit::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          uid,
          actionType,
          aid,
          mask,
          null
      )
    }
  }

    override fun toJson(writer: JsonWriter, value: UserAudit?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("action_type")
    stringAdapter.toJson(writer, value.actionType)
    writer.name("aid")
    stringAdapter.toJson(writer, value.aid)
    writer.endObject()
  }
}
