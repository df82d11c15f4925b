/*
 * Moshi adapter that reads and writes UserSegmentsContainer as a JSON object keyed STANDARD and
 * COMPOSER1X. Both values go through one UserSegmentsInfo adapter taken from the Moshi instance at
 * construction. Reading tolerates unknown and absent keys, and writing always emits both names.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSegmentsContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSegmentsContainer>() {

    /**
     * The index of each name is the 0 or 1 branch of selectName in fromJson, so this order must
     * stay in step with those branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("STANDARD", "COMPOSER1X")

    val segmentsInfoAdapter: JsonAdapter<UserSegmentsInfo?> =
        moshi.adapter(UserSegmentsInfo::class.java, emptySet(), "standard")

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): UserSegmentsContainer {
        reader.beginObject()
        var standard: UserSegmentsInfo? = null
        var composer1x: UserSegmentsInfo? = null

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values. A repeated key keeps
            // its last value, and an absent key leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> standard = segmentsInfoAdapter.fromJson(reader)

                1 -> composer1x = segmentsInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserSegmentsContainer(
            standard,
            composer1x
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSegmentsContainer?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("STANDARD")
        segmentsInfoAdapter.toJson(writer, value.standard)
        writer.name("COMPOSER1X")
        segmentsInfoAdapter.toJson(writer, value.composer1x)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentsContainer)"
}
