/*
 * Converts AccessTokenList to and from a JSON object with keys value and cookie_domain, using one
 * String adapter from the Moshi instance for both. fromJson notes which keys appeared in a bit
 * mask. If any key is missing, it builds the object through the Kotlin defaults constructor, which
 * it looks up once and caches in constructorRef.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessTokenListJsonAdapter(moshi: Moshi) : JsonAdapter<AccessTokenList>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("value",
                    "cookie_domain")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AccessTokenList>? = null

    override fun fromJson(reader: JsonReader): AccessTokenList {
        reader.beginObject()

        var valueUnwrapped: String? = null
        var cookieDomainUnwrapped: String? = null
        // Starting at -1 sets every bit. Reading value clears bit 0 and reading cookie_domain
        // clears bit 1, so a bit that is still set marks a key that never appeared. A repeated key
        // overwrites the earlier value and leaves the mask unchanged.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    valueUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    cookieDomainUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. With only value present, mask0 stays -2, bit 1 is still
        // set, and cookieDomain takes its declared default. An explicit JSON null still clears its
        // bit, so null is used rather than the default.
        return if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            AccessTokenList(value = valueUnwrapped,
                    cookieDomain = cookieDomainUnwrapped)
        }
        else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AccessTokenList> = this.constructorRef ?:
            AccessTokenList::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(valueUnwrapped,
                    cookieDomainUnwrapped,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccessTokenList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("cookie_domain")
        stringAdapter.toJson(writer, value_.cookieDomain)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the built text: 21 for the prefix, 15 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AccessTokenList").append(')')
    }
}
