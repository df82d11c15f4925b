/*
 * Reads and writes DatatransApplePayConfig as a one-key JSON object through Moshi. fromJson
 * records in a mask whether url was present. If it was, the plain constructor is used; otherwise
 * Kotlin's defaults constructor is looked up by reflection, cached in constructorRef and called
 * with the mask.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

class DatatransApplePayConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatatransApplePayConfig>() {

    private val options: Options = Options.of(
        "url"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )

    @Volatile
    private var constructorRef: Constructor<DatatransApplePayConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatatransApplePayConfig)"

    override fun toJson(writer: JsonWriter, value_: DatatransApplePayConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DatatransApplePayConfig {
        var url: String? = null
        // -1 sets every bit; reading url, even as JSON null, clears bit 0.
        var `mask₀`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value of an unrecognised key are consumed, so the loop
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves the mask at -1, not 0xfffffffe, so the reflective branch runs;
        // {"url":null} clears bit 0 and takes the direct path.
        return if (`mask₀` == 0xfffffffe.toInt()) {
            // All parameters with defaults are available
            DatatransApplePayConfig(
                url = url
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DatatransApplePayConfig> = this.constructorRef ?: DatatransApplePayConfig::class.java.getDeclaredConstructor(
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                `mask₀`,
                null
            )
        }
    }
}
