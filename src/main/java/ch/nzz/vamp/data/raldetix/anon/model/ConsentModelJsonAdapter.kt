/*
 * Reads and writes ConsentModel as a JSON object of six string-valued keys, all through one shared
 * String adapter. fromJson loops over the object's names, stores each matched value, clears that
 * key's bit in a mask and skips unknown names. After the object ends, a fully cleared mask calls
 * the constructor directly, and any other mask goes through the Kotlin defaults constructor cached
 * in constructorRef. toJson writes the six keys in the order that options lists them.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsentModelJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consent_pub_id",
            "display_text",
            "field_name",
            "field_id",
            "sort_order",
            "checked")
    /**
     * One adapter serves all six properties because each is declared as String?. Changing a
     * property's type in ConsentModel needs its own adapter here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "consentPubId")

    @Volatile
    private var constructorRef: Constructor<ConsentModel>? = null

    override fun fromJson(reader: JsonReader): ConsentModel {
        reader.beginObject()

        var consentPubIdUnwrapped: String? = null
        var displayTextUnwrapped: String? = null
        var fieldNameUnwrapped: String? = null
        var fieldIdUnwrapped: String? = null
        var sortOrderUnwrapped: String? = null
        var checkedUnwrapped: String? = null
        // Bits follow the options order, from consent_pub_id at 0x1 up to checked at 0x20, six
        // bits in all.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name. Listing the
            // -1 branch first has no effect on matching.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    consentPubIdUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    displayTextUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    fieldNameUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    fieldIdUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sortOrderUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    checkedUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared. If only checked is missing, mask0 is -64 + 32 =
        // -32, bit 5 stays set, and the defaults constructor gives checked its null default.
        return if (mask0 == -64) {
            // All parameters with defaults are set, invoke the constructor directly
            ConsentModel(consentPubId = consentPubIdUnwrapped,
                    displayText = displayTextUnwrapped,
                    fieldName = fieldNameUnwrapped,
                    fieldId = fieldIdUnwrapped,
                    sortOrder = sortOrderUnwrapped,
                    checked = checkedUnwrapped)
        }
        else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ConsentModel> = this.constructorRef ?:
            ConsentModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments go in primary constructor order, then the mask, then null for the marker.
            // They must stay aligned with the six String types passed to getDeclaredConstructor
            // above.
            localConstructor.newInstance(consentPubIdUnwrapped,
                    displayTextUnwrapped,
                    fieldNameUnwrapped,
                    fieldIdUnwrapped,
                    sortOrderUnwrapped,
                    checkedUnwrapped,
                    mask0,
                    null)
        }
    }

    /**
     * A null property is still named and passed to the adapter, which emits JSON null. The
     * writer's serializeNulls setting decides whether that pair is kept.
     */
    override fun toJson(writer: JsonWriter, value_: ConsentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent_pub_id")
        stringAdapter.toJson(writer, value_.consentPubId)
        writer.name("display_text")
        stringAdapter.toJson(writer, value_.displayText)
        writer.name("field_name")
        stringAdapter.toJson(writer, value_.fieldName)
        writer.name("field_id")
        stringAdapter.toJson(writer, value_.fieldId)
        writer.name("sort_order")
        stringAdapter.toJson(writer, value_.sortOrder)
        writer.name("checked")
        stringAdapter.toJson(writer, value_.checked)
        writer.endObject()
    }

    /**
     * 34 = 21 for the prefix + 12 for ConsentModel + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ConsentModel").append(')')
    }
}
