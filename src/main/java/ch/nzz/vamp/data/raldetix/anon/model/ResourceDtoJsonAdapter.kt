/*
 * Converts ResourceDto to and from a JSON object with the string keys rid, aid, name, description
 * and image_url. fromJson reads each known key and records it by clearing one bit in a mask. It
 * then builds the object through the plain constructor when all five keys appeared. Otherwise it
 * uses Kotlin's default-argument constructor, which is looked up by reflection once and cached.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter


import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor


class ResourceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceDto>() {
    /**
     * The position of each name is both the index that selectName returns and the mask bit for
     * that key, so the order must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rid", "aid", "name", "description", "image_url",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "rid",
    )

    @Volatile
    private var constructorRef: Constructor<ResourceDto>? = null

    override fun fromJson(reader: JsonReader): ResourceDto {
        reader.beginObject()
        var rid: String? = null
        var aid: String? = null
        var name: String? = null
        var description: String? = null
        var image_url: String? = null
        // All bits are set at the start, and rid clears bit 0 up through image_url clearing bit 4,
        // so a bit left set marks a missing key. A key whose JSON value is null still clears its
        // bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    aid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    image_url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // ~31 means all five low bits are clear. For {"rid":"a","name":"n"} the mask ends as ~5,
        // with bits 1, 3 and 4 still set, so the reflective path runs.
        return if (mask0 == 31.inv()) {

            ResourceDto(
                rid = rid,
                aid = aid,
                name = name,
                description = description,
                imageUrl = image_url,
            )
        } else {
            // In this synthetic constructor, a set mask bit makes that parameter take its declared
            // default instead of the null passed for it.
            val localConstructor = constructorRef
                ?: ResourceDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }

            localConstructor.newInstance(
                rid,
                aid,
                name,
                description,
                image_url,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResourceDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rid")
        stringAdapter.toJson(writer, value_.rid)
        writer.name("aid")
        stringAdapter.toJson(writer, value_.aid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 characters for the prefix, 11 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(").append("ResourceDto").append(')')
    }
}
