/*
 * Reads and writes Country as a JSON object through Moshi. fromJson matches each key by its index
 * in options, parses it with the shared string adapter or the Region list adapter, and clears that
 * key's bit in a mask, skipping unknown keys. If all four keys were seen, the constructor is
 * called directly. Otherwise the mask goes to Kotlin's defaults constructor, which is looked up by
 * reflection and cached in constructorRef.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {

    /**
     * The index of each name here is what selectName returns, and it must match the when branches
     * and mask bits in fromJson. Reordering the names shifts all three.
     */
    private val options: Options = Options.of(
        "country_name", "country_code", "country_id", "regions"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "countryName"
    )

    private val regionsAdapter: JsonAdapter<List<Region>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Region::class.java
        ), emptySet(), "regions"
    )

    @Volatile
    private var constructorRef: Constructor<Country>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Country)"
    }

    override fun toJson(writer: JsonWriter, value_: Country?) {
        // A null Country is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("country_name")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("country_id")
        stringAdapter.toJson(writer, value_.countryId)
        writer.name("regions")
        regionsAdapter.toJson(writer, value_.regions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Country {
        var countryName: String? = null
        var countryCode: String? = null
        var countryId: String? = null
        var regions: List<Region>? = null
        // Starts with all bits set; bit n is cleared when the key at options index n is read, even
        // if its value is JSON null.
        var `mask₀`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    countryName = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffe.toInt()
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffd.toInt()
                }
                2 -> {
                    countryId = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffb.toInt()
                }
                3 -> {
                    regions = regionsAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only country_name and regions are present, bits 0 and 3 are cleared from -1,
        // giving 0xfffffff6. That differs from 0xfffffff0, so the reflective branch runs.
        return if (`mask₀` == 0xfffffff0.toInt()) {
            // All parameters with defaults are available
            Country(
                countryName = countryName,
                countryCode = countryCode,
                countryId = countryId,
                regions = regions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Country> = this.constructorRef ?: Country::class.java.getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Bits still set tell the constructor to use defaults for those properties; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                countryName,
                countryCode,
                countryId,
                regions,
                `mask₀`,
                null
            )
        }
    }
}
