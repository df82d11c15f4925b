/*
 * Reads and writes ExternalCss as a JSON object through Moshi, with one adapter for the four
 * string properties and one for the nullable Int position. fromJson maps each key to an options
 * index, parses the value and clears the matching bit of a mask, skipping unknown keys. With all
 * five keys seen, the constructor is called directly. Otherwise Kotlin's defaults constructor is
 * found by reflection, cached in constructorRef and given the mask, so missing properties get
 * their defaults.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

class ExternalCssJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalCss>() {

    private val options: Options = Options.of(
        "title", "url", "status", "position", "external_css_id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * The boxed Integer type lets the adapter return null for JSON null, matching the Int?
     * property.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "position"
    )

    @Volatile
    private var constructorRef: Constructor<ExternalCss>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExternalCss)"
    }

    override fun toJson(writer: JsonWriter, value_: ExternalCss?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("position")
        integerAdapter.toJson(writer, value_.position)
        writer.name("external_css_id")
        stringAdapter.toJson(writer, value_.externalCssId)
        writer.endObject()
    }

    /**
     * Every default is null and every local starts null, so both constructor paths build equal
     * objects for the same input; the mask only matters if a default changes.
     */
    override fun fromJson(reader: JsonReader): ExternalCss {
        var title: String? = null
        var url: String? = null
        var status: String? = null
        var position: Int? = null
        var externalCssId: String? = null
        // Bits 0 to 4 stand for title, url, status, position and external_css_id, in options
        // order.
        var `mask₀`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffd.toInt()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffb.toInt()
                }
                3 -> {
                    position = integerAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffff7.toInt()
                }
                4 -> {
                    externalCssId = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if title, url and position are present, bits 0, 1 and 3 are cleared, giving
        // 0xfffffff4 rather than 0xffffffe0. In that case status and externalCssId come from their
        // defaults.
        return if (`mask₀` == 0xffffffe0.toInt()) {
            // All parameters with defaults are available
            ExternalCss(
                title = title,
                url = url,
                status = status,
                position = position,
                externalCssId = externalCssId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ExternalCss> = this.constructorRef ?: ExternalCss::class.java.getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.Integer::class.java,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Argument order must match the parameter list passed to getDeclaredConstructor: the
            // five values, the mask, then null for the marker.
            localConstructor.newInstance(
                title,
                url,
                status,
                position,
                externalCssId,
                `mask₀`,
                null
            )
        }
    }
}
