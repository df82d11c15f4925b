/*
 * Converts Region to and from a JSON object keyed region_name, region_code and region_id. fromJson
 * reads the keys in any order, discarding others, and records presence in a mask that selects
 * between the plain constructor and a cached reflective one that fills defaults for absent keys.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RegionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Region>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("region_name", "region_code", "region_id")

    /**
     * One string adapter serves all three properties, since each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "regionName")

    @Volatile
    private var constructorRef: Constructor<Region>? = null

    override fun fromJson(reader: JsonReader): Region {
        var regionName: String? = null
        var regionCode: String? = null
        var regionId: String? = null
        // Cleared bits mark keys that appeared, even with a JSON null value; a repeated key just
        // overwrites the earlier value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    regionName = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    regionCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    regionId = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0 to 2 cleared, meaning every key appeared and no defaults are
        // needed.
        if (mask == -8) {
            return Region(regionName, regionCode, regionId)
        }

        // The lookup runs once per adapter unless two first calls overlap, in which case each
        // stores its own result in the volatile field.
        val constructor = constructorRef ?: Region::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }

        return constructor.newInstance(regionName, regionCode, regionId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Region?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("region_name")
        stringAdapter.toJson(writer, value_.regionName)
        writer.name("region_code")
        stringAdapter.toJson(writer, value_.regionCode)
        writer.name("region_id")
        stringAdapter.toJson(writer, value_.regionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Region").append(')') }
}
