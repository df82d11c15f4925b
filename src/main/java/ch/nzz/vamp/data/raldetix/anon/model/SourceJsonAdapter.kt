/*
 * Maps Source to a JSON object with the keys type and source_names. type goes through the String
 * adapter, and source_names goes through a List<String> adapter built with
 * Types.newParameterizedType. fromJson records the keys it saw in a two-bit mask. If either key is
 * missing, it falls back to the reflective default-argument constructor.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter


import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor


class SourceJsonAdapter(moshi: Moshi) : JsonAdapter<Source>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "source_names",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type",
    )
    /**
     * The parameterized type lets Moshi read source_names as a JSON array of strings rather than a
     * raw List.
     */
    private val sourceNamesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ), emptySet(), "sourceNames",
    )

    @Volatile
    private var constructorRef: Constructor<Source>? = null

    override fun fromJson(reader: JsonReader): Source {
        reader.beginObject()
        var type: String? = null
        var sourceNames: List<String>? = null
        // Bit 0 stands for type and bit 1 for source_names. Both start set, and each read clears
        // one of them.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unlisted keys and their values, including nested arrays or objects, are
                    // skipped whole.
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    sourceNames = sourceNamesAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // ~3 means both keys were present. An object holding only type leaves bit 1 set (mask ~1),
        // so sourceNames takes its null default through the synthetic constructor.
        return if (mask0 == 3.inv()) {

            Source(
                type = type,
                sourceNames = sourceNames,
            )
        } else {
            // The parameter list mirrors Source's two properties, followed by the int mask and
            // Moshi's constructor marker. The result is cached in constructorRef for later
            // incomplete objects.
            val localConstructor = constructorRef
                ?: Source::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }

            localConstructor.newInstance(
                type,
                sourceNames,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Source?): Unit {
        // A null Source is refused here; nullSafe() is the wrapper to use for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("source_names")
        sourceNamesAdapter.toJson(writer, value_.sourceNames)
        writer.endObject()
    }

    /**
     * 28 equals 21 characters for the prefix, 6 for Source and 1 for the bracket.
     */
    override fun toString(): String = buildString(capacity = 28) {
        append("GeneratedJsonAdapter(").append("Source").append(')')
    }
}
