/*
 * Converts between JSON objects and AccessDTO. fromJson reads keys by their index in options and
 * stores each value in a local variable. It clears one mask bit per key seen, and the mask then
 * decides between the plain constructor and the reflective defaults constructor, which is cached
 * in constructorRef after its first lookup. toJson writes the nine keys in a fixed order through
 * the same per-type adapters. Both directions rely on the options order, the when branches and the
 * bit positions agreeing.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

class AccessDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessDTO>() {

    /**
     * The index order here is what selectName returns and must match the when branches and mask
     * bits: access_id is index 0 and bit 0, term is index 8 and bit 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access_id",
            "parent_access_id",
            "granted",
            "user",
            "resource",
            "expire_date",
            "start_date",
            "can_revoke_access",
            "term"
        )

    /**
     * Shared by access_id and parent_access_id; the last argument is the field name Moshi uses
     * when reporting errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "granted")

    private val nullableUserDtoAdapter: JsonAdapter<UserDto?> =
        moshi.adapter(UserDto::class.java, emptySet(), "user")

    private val nullableResourceDtoAdapter: JsonAdapter<ResourceDto?> =
        moshi.adapter(ResourceDto::class.java, emptySet(), "resource")

    /**
     * Shared by expire_date and start_date; Moshi has no built-in java.util.Date adapter, so the
     * Moshi instance must supply one or building this adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "expireDate")

    private val nullableTermAdapter: JsonAdapter<Term?> =
        moshi.adapter(Term::class.java, emptySet(), "term")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; it stays null until
     * the first object with a missing key is read.
     */
    @Volatile
    private var constructorRef: Constructor<AccessDTO>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AccessDTO {
        var accessId: String? = null
        var parentAccessId: String? = null
        var granted: Boolean? = null
        var user: UserDto? = null
        var resource: ResourceDto? = null
        var expireDate: Date? = null
        var startDate: Date? = null
        var canRevokeAccess: Boolean? = null
        var term: Term? = null

        // Starts with all 32 bits set. Bit i is cleared when the key at options index i is read,
        // even if its value is JSON null, and a repeated key just overwrites the local.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accessId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    parentAccessId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    granted = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    user = nullableUserDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    resource = nullableResourceDtoAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    expireDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    canRevokeAccess = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    term = nullableTermAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 means bits 0 to 8 are all cleared, so every key appeared; any low bit still
        // set marks a parameter that should take its default.
        return if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AccessDTO(
                accessId,
                parentAccessId,
                granted,
                user,
                resource,
                expireDate,
                startDate,
                canRevokeAccess,
                term
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: AccessDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    UserDto::class.java,
                    ResourceDto::class.java,
                    Date::class.java,
                    Date::class.java,
                    Boolean::class.javaObjectType,
                    Term::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            // The synthetic constructor takes the nine values, then the mask, whose set bits make
            // it use the default instead of the passed value, then a marker. Example: JSON with
            // only access_id and granted clears bits 0 and 2, giving 0xfffffffa, so the other
            // seven properties get their null defaults.
            localConstructor.newInstance(
                accessId,
                parentAccessId,
                granted,
                user,
                resource,
                expireDate,
                startDate,
                canRevokeAccess,
                term,
                mask,
                /* DefaultConstructorMarker */
                null,
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccessDTO)"

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccessDTO?) {
        // A null value is rejected rather than written as JSON null; callers who need null written
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written in a fixed order even when its value is null; whether null pairs
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("access_id")
        nullableStringAdapter.toJson(writer, value_.accessId)
        writer.name("parent_access_id")
        nullableStringAdapter.toJson(writer, value_.parentAccessId)
        writer.name("granted")
        nullableBooleanAdapter.toJson(writer, value_.granted)
        writer.name("user")
        nullableUserDtoAdapter.toJson(writer, value_.user)
        writer.name("resource")
        nullableResourceDtoAdapter.toJson(writer, value_.resource)
        writer.name("expire_date")
        nullableDateAdapter.toJson(writer, value_.expireDate)
        writer.name("start_date")
        nullableDateAdapter.toJson(writer, value_.startDate)
        writer.name("can_revoke_access")
        nullableBooleanAdapter.toJson(writer, value_.canRevokeAccess)
        writer.name("term")
        nullableTermAdapter.toJson(writer, value_.term)
        writer.endObject()
    }
}
