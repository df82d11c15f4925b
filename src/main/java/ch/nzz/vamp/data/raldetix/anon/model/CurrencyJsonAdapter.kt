/*
 * Reads and writes Currency as a JSON object through Moshi, using one string adapter for both
 * properties. fromJson clears a mask bit for each recognised key and skips all others. It calls
 * the plain constructor when both keys appeared, or Kotlin's defaults constructor, found once by
 * reflection, when either key was missing.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

class CurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<Currency>() {

    /**
     * selectName returns 0 for currency_code and 1 for currency_symbol; these indices pick both
     * the when branch and the mask bit.
     */
    private val options: Options = Options.of(
        "currency_code", "currency_symbol"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "currencyCode"
    )

    @Volatile
    private var constructorRef: Constructor<Currency>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Currency)"
    }

    override fun toJson(writer: JsonWriter, value_: Currency?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written even when their values are null; the writer's serializeNulls
        // setting decides whether a null pair appears in the output.
        writer.beginObject()
        writer.name("currency_code")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("currency_symbol")
        stringAdapter.toJson(writer, value_.currencySymbol)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Currency {
        var currencyCode: String? = null
        var currencySymbol: String? = null
        var `mask₀`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffe.toInt()
                }
                1 -> {
                    currencySymbol = stringAdapter.fromJson(reader)
                    `mask₀` = `mask₀` and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"currency_symbol":"CHF"} clears only bit 1, leaving 0xfffffffe, so the
        // reflective branch runs and currencyCode takes its default.
        return if (`mask₀` == 0xfffffffc.toInt()) {
            // All parameters with defaults are available
            Currency(
                currencyCode = currencyCode,
                currencySymbol = currencySymbol
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Currency> = this.constructorRef ?: Currency::class.java.getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the defaults constructor's shape: the two values, the mask whose
            // set bits mean "use default", and null for the marker parameter.
            localConstructor.newInstance(
                currencyCode,
                currencySymbol,
                `mask₀`,
                null
            )
        }
    }
}
