/*
 * Reads and writes KeySource objects as JSON objects with the names "key" and "key_sources",
 * passing each value to an adapter obtained from the Moshi instance. fromJson records in a bit
 * mask which of the two names it met. If both were present it calls the constructor directly;
 * otherwise it calls the synthetic defaults constructor through reflection, so KeySource supplies
 * its own default for the missing one. The reflected constructor is cached in constructorRef and
 * reused across calls.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class KeySourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeySource>() {
    /**
     * The index order is the contract for selectName: 0 is "key" and 1 is "key_sources", matching
     * the when branches and bits 0 and 1 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "key_sources")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key",
        )
    private val keySourcesAdapter: JsonAdapter<List<Source>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Source::class.java,
            ),
            emptySet(),
            "keySources",
        )

    @Volatile
    private var constructorRef: Constructor<KeySource>? = null
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("KeySource").append(')') }

    override fun fromJson(reader: JsonReader): KeySource {
        var key: String? = null
        var keySources: List<Source>? = null
        // Starts with every bit set, and each name read clears its own bit, so a bit still set at
        // the end means "use the default". With only "key" present the mask ends as 0xfffffffe,
        // bit 1 stays set, and the reflective path fills keySources.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated name overwrites the earlier value. An explicit JSON null still clears
                // the bit, so the property stays null rather than taking its default.
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    keySources = keySourcesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return KeySource(
                key = key,
                keySources = keySources,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef
                ?: KeySource::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }

            // The trailing null fills the DefaultConstructorMarker parameter, and mask0 tells the
            // constructor which arguments to replace with defaults.
            return localConstructor.newInstance(key, keySources, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KeySource?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        val commonsValue = value_
        writer.name("key")
        stringAdapter.toJson(writer, commonsValue.key)

        writer.name("key_sources")
        keySourcesAdapter.toJson(writer, commonsValue.keySources)

        writer.endObject()
    }
}
