/*
 * Converts LocaleModel to and from a JSON object with six names. fromJson reads names in any
 * order, skips unknown ones, and tracks in mask0 which names appeared. It then builds the object
 * either directly or through the cached synthetic defaults constructor. toJson writes the six
 * names in declaration order through two shared adapters. The options order, branch numbers, mask
 * bits and reflected parameter types must stay aligned with LocaleModel's constructor.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class LocaleModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocaleModel>() {
    /**
     * Position n here selects branch n and bit n of mask0. For example, "is_rtl" at position 5
     * clears 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "locale",
            "label",
            "localized_label",
            "is_default",
            "is_enabled",
            "is_rtl",
        )

    /**
     * Shared by locale, label and localizedLabel. The name given is only that of its first user.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "locale",
        )
    /**
     * The boxed Boolean type allows each of the three flags to read a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isDefault",
        )

    /**
     * Filled on the first object that lacks a name, then reused by later calls on any thread.
     */
    @Volatile
    private var constructorRef: Constructor<LocaleModel>? = null
    /**
     * 33 is the exact result length: 21 characters for the prefix, 11 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("LocaleModel").append(')') }

    override fun fromJson(reader: JsonReader): LocaleModel {
        var locale: String? = null
        var label: String? = null
        var localizedLabel: String? = null
        var isDefault: Boolean? = null
        var isEnabled: Boolean? = null
        var isRtl: Boolean? = null
        // Each name read clears its bit, so an object with only "locale" and "is_rtl" leaves
        // 0xffffffde. Any set bit among the low six routes construction through reflection.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localizedLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isRtl = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means all six low bits are cleared. An explicit null counts as present here,
        // since reading it still clears the bit.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LocaleModel(
                locale = locale,
                label = label,
                localizedLabel = localizedLabel,
                isDefault = isDefault,
                isEnabled = isEnabled,
                isRtl = isRtl,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef
                ?: LocaleModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }

            // mask0 marks the parameters to default, and null fills the DefaultConstructorMarker
            // slot. With LocaleModel's null defaults, the result matches a direct call.
            return localConstructor.newInstance(
                locale,
                label,
                localizedLabel,
                isDefault,
                isEnabled,
                isRtl,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LocaleModel?,
    ) {
        // Writing a null value needs a nullSafe() wrapper around this adapter, and without it this
        // call throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        val commonsValue = value_
        writer.name("locale")
        stringAdapter.toJson(writer, commonsValue.locale)

        writer.name("label")
        stringAdapter.toJson(writer, commonsValue.label)

        writer.name("localized_label")
        stringAdapter.toJson(writer, commonsValue.localizedLabel)

        writer.name("is_default")
        booleanAdapter.toJson(writer, commonsValue.isDefault)

        writer.name("is_enabled")
        booleanAdapter.toJson(writer, commonsValue.isEnabled)

        writer.name("is_rtl")
        booleanAdapter.toJson(writer, commonsValue.isRtl)

        writer.endObject()
    }
}
