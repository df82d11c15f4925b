/*
 * Reads and writes PerformanceMetricsDto as a JSON object. fromJson records in a bit mask which of
 * the three names appeared, then builds the object with the plain constructor or, when some were
 * absent, with a default-filling constructor found by reflection and cached in constructorRef.
 * toJson always writes all three names in a fixed order.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PerformanceMetricsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PerformanceMetricsDto>() {

    /**
     * Indexes 0 to 2 match the when branches in fromJson; names not listed here yield -1 and are
     * skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ga_account", "is_enabled", "track_only_aids")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gaAccount")

    @Volatile
    private var constructorRef: Constructor<PerformanceMetricsDto>? = null

    override fun fromJson(reader: JsonReader): PerformanceMetricsDto {
        var gaAccount: String? = null
        var isEnabled: String? = null
        var trackOnlyAids: String? = null
        // Bits 0, 1 and 2 stand for the three fields, and each read clears its bit, even when the
        // JSON value is null. All three read gives -1 with 7 cleared, which is -8; only ga_account
        // read gives -2, leaving the bits for the other two set so they take their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gaAccount = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    isEnabled = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    trackOnlyAids = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        if (mask == -8) {
            return PerformanceMetricsDto(gaAccount, isEnabled, trackOnlyAids)
        }

        // Set mask bits tell this constructor which parameters to replace with defaults; the
        // trailing null fills the marker parameter.
        val constructor = constructorRef ?: PerformanceMetricsDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }

        return constructor.newInstance(gaAccount, isEnabled, trackOnlyAids, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PerformanceMetricsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ga_account")
        stringAdapter.toJson(writer, value_.gaAccount)
        writer.name("is_enabled")
        stringAdapter.toJson(writer, value_.isEnabled)
        writer.name("track_only_aids")
        stringAdapter.toJson(writer, value_.trackOnlyAids)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("PerformanceMetricsDto").append(')') }
}
