/*
 * Reads and writes PublicCaptchaConfig as a JSON object holding two strings and one boolean.
 * fromJson clears one mask bit per field it meets, skips unknown names, and builds the result
 * directly when all three appeared; otherwise it calls a default-filling constructor looked up by
 * reflection once and kept in constructorRef. toJson writes the three names in the same order as
 * options.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PublicCaptchaConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicCaptchaConfig>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("aid", "enabled", "captcha3_site_key")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "aid")
    /**
     * Uses the boxed Boolean type so that enabled can hold null, as the parameter type in the
     * reflective lookup below also requires.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<PublicCaptchaConfig>? = null

    override fun fromJson(reader: JsonReader): PublicCaptchaConfig {
        var aid: String? = null
        var enabled: Boolean? = null
        var captcha3SiteKey: String? = null
        // Example: a body with only aid and enabled clears bits 0 and 1, leaving mask -4, so
        // captcha3SiteKey gets its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aid = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    captcha3SiteKey = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        if (mask == -8) {
            return PublicCaptchaConfig(aid, enabled, captcha3SiteKey)
        }

        // The parameter list must match the data class's default-argument constructor: the three
        // properties, then the int mask and the marker, which is passed as null.
        val constructor = constructorRef ?: PublicCaptchaConfig::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }

        return constructor.newInstance(aid, enabled, captcha3SiteKey, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PublicCaptchaConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aid")
        stringAdapter.toJson(writer, value_.aid)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("captcha3_site_key")
        stringAdapter.toJson(writer, value_.captcha3SiteKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("PublicCaptchaConfig").append(')') }
}
