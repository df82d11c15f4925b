/*
 * Moshi adapter between a JSON object and UserSegmentsInfo. Reading walks the keys once and keeps
 * the last "segments" list and "expiresAt" date. Problems are passed to UiStateUtils, and the set
 * it returns replaces message. If that set is non-empty after the object closes, its entries are
 * joined by newlines into one JsonDataException. Writing always emits both keys through the same
 * nested adapters.
 */
package io.piano.android.composer.model

import app.auth.UiStateUtils
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class UserSegmentsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSegmentsInfo>() {

    val options: JsonReader.Options = JsonReader.Options.of("segments", "expiresAt")

    /**
     * MutableList::class.java is java.util.List on the JVM, so this is the same type as
     * List<String>.
     */
    val segmentsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(), "segments"
    )

    /**
     * Moshi has no built-in Date adapter, so the Moshi instance must supply one or this lookup
     * fails at construction.
     */
    val expiresAtAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "expiresAt")

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): UserSegmentsInfo {
        // Set once "segments" was read as an explicit null.
        var missingProperty = false
        var segments: List<String>? = null
        var expiresAt: Date? = null
        var message: Set<String> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, so extra payload fields do not fail
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = segmentsAdapter.fromJson(reader)
                    // An explicit null leaves segments unset, and the flag it sets makes the later
                    // absent-key branch stand aside, so only appendErrorMessage reports it.
                    if (value == null) {
                        message = UiStateUtils.appendErrorMessage(
                            "segments",
                            "segments",
                            reader,
                            message
                        )
                        missingProperty = true
                    } else {
                        segments = value
                    }
                }

                // A missing or null expiresAt stays null, because the field is optional in the
                // model.
                1 -> expiresAt = expiresAtAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Without the flag, segments is null only when the key never appeared, as in
        // {"expiresAt":1}, and that case takes the appendFailureMessage branch.
        message = if (segments != null || missingProperty) {
            message
        } else {
            UiStateUtils.appendFailureMessage(
                "segments",
                "segments",
                reader,
                message
            )
        }
        if (message.isNotEmpty()) {
            throw JsonDataException(message.joinToString(separator = "\n"))
        }
        return UserSegmentsInfo(
            segments!!,
            expiresAt
        )
    }

    @Suppress("DuplicatedCode")
    override fun toJson(writer: JsonWriter, value: UserSegmentsInfo?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("segments")
        segmentsAdapter.toJson(writer, value.segments)
        writer.name("expiresAt")
        expiresAtAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentsInfo)"
}
