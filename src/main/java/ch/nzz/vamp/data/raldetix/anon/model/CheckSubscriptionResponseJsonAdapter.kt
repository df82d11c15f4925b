/*
 * Maps CheckSubscriptionResponse to and from a JSON object with keys type, user_token and term_id,
 * all handled by one shared String adapter. fromJson accepts the keys in any order and skips
 * unknown ones. It then uses a three-bit mask to choose between the direct constructor and the
 * cached Kotlin defaults constructor.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckSubscriptionResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CheckSubscriptionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "user_token",
            "term_id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Filled by the fallback branch on first use and reused afterwards. The volatile write makes
     * it visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckSubscriptionResponse>? = null

    override fun fromJson(reader: JsonReader): CheckSubscriptionResponse {
        reader.beginObject()

        var typeUnwrapped: String? = null
        var userTokenUnwrapped: String? = null
        var termIdUnwrapped: String? = null
        // type clears 0x1, user_token clears 0x2 and term_id clears 0x4. A bit left set marks a
        // key that never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userTokenUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    termIdUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three low bits cleared. A body holding only type leaves mask0 at -2,
        // so the defaults constructor is used and userToken and termId keep their null defaults.
        return if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            CheckSubscriptionResponse(type = typeUnwrapped,
                    userToken = userTokenUnwrapped,
                    termId = termIdUnwrapped)
        }
        else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CheckSubscriptionResponse> = this.constructorRef ?:
            CheckSubscriptionResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(typeUnwrapped,
                    userTokenUnwrapped,
                    termIdUnwrapped,
                    mask0,
                    null)
        }
    }

    /**
     * Writes all three keys in the order type, user_token, term_id, passing null values on to the
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CheckSubscriptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("user_token")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("term_id")
        stringAdapter.toJson(writer, value_.termId)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the text: 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CheckSubscriptionResponse").append(')')
    }
}
