/*
 * Converts LightOfferTemplateVersion to and from a JSON object with thirteen snake_case names.
 * fromJson matches each name against options, decodes the value with one of four shared adapters,
 * and clears one bit of mask0 for each property it met. After the object ends, a fully cleared
 * mask leads to a direct constructor call. Any other mask leads to a reflective call of the
 * synthetic defaults constructor, which is cached in constructorRef. toJson writes all thirteen
 * names in the same order. The options list, the when branches, the bit masks and the reflected
 * parameter list must all change together whenever the data class changes.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class LightOfferTemplateVersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LightOfferTemplateVersion>() {
    /**
     * selectName returns the position in this list, so position n is handled by branch n and
     * clears bit n of mask0. For example, "is_rtl"-style unknown names return -1 and are skipped,
     * while "external_css_list" at position 12 clears bit 12 (0x1000).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offer_template_id",
            "token_type",
            "version",
            "type",
            "content1_type",
            "content2_type",
            "content1_value",
            "content2_value",
            "template_id",
            "template_version_id",
            "is_offer_template_archived",
            "is_template_variant_archived",
            "external_css_list",
        )

    /**
     * A single adapter serves all nine String properties. The name passed is that of the first
     * property using it, and each property still gets its own reader call.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "offerTemplateId",
        )
    /**
     * Uses the boxed Integer type so that a JSON null can be read into the nullable version
     * property. The same applies to the two Boolean properties below.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "version",
        )
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isOfferTemplateArchived",
        )
    private val externalCssListAdapter: JsonAdapter<List<ExternalCss>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ExternalCss::class.java,
            ),
            emptySet(),
            "externalCssList",
        )

    @Volatile
    private var constructorRef: Constructor<LightOfferTemplateVersion>? = null
    /**
     * The capacity of 47 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("LightOfferTemplateVersion").append(')') }

    override fun fromJson(reader: JsonReader): LightOfferTemplateVersion {
        var offerTemplateId: String? = null
        var tokenType: String? = null
        var version: Int? = null
        var type: String? = null
        var content1Type: String? = null
        var content2Type: String? = null
        var content1Value: String? = null
        var content2Value: String? = null
        var templateId: String? = null
        var templateVersionId: String? = null
        var isOfferTemplateArchived: Boolean? = null
        var isTemplateVariantArchived: Boolean? = null
        var externalCssList: List<ExternalCss>? = null
        // Starts at -1 (all 32 bits set). Each name read clears its bit, so if only "version" and
        // "type" arrive, bits 2 and 3 are cleared and the mask ends as 0xfffffff3. A repeated name
        // overwrites the earlier value without further change to the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names are matched in the order they appear in the JSON, not the options order. Each
            // branch also consumes the value before the loop reads the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offerTemplateId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    version = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    content1Type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    content2Type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    content1Value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    content2Value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    templateId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    templateVersionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isOfferTemplateArchived = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    isTemplateVariantArchived = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    externalCssList = externalCssListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 means all of the low 13 bits were cleared, that is, every property name
        // appeared at least once, even if its value was an explicit null.
        if (mask0 == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LightOfferTemplateVersion(
                offerTemplateId = offerTemplateId,
                tokenType = tokenType,
                version = version,
                type = type,
                content1Type = content1Type,
                content2Type = content2Type,
                content1Value = content1Value,
                content2Value = content2Value,
                templateId = templateId,
                templateVersionId = templateVersionId,
                isOfferTemplateArchived = isOfferTemplateArchived,
                isTemplateVariantArchived = isTemplateVariantArchived,
                externalCssList = externalCssList,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef
                ?: LightOfferTemplateVersion::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }

            // The arguments follow the constructor's order: the thirteen values, then mask0, whose
            // set bits mark parameters to default, then null for the marker. Because every default
            // in the data class is null and every local also starts as null, this path yields the
            // same values a direct call would.
            return localConstructor.newInstance(
                offerTemplateId,
                tokenType,
                version,
                type,
                content1Type,
                content2Type,
                content1Value,
                content2Value,
                templateId,
                templateVersionId,
                isOfferTemplateArchived,
                isTemplateVariantArchived,
                externalCssList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LightOfferTemplateVersion?,
    ) {
        // A null value cannot be written as an object here; callers that need JSON null use
        // nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including null ones. Whether a null name/value pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        val commonsValue = value_
        writer.name("offer_template_id")
        stringAdapter.toJson(writer, commonsValue.offerTemplateId)

        writer.name("token_type")
        stringAdapter.toJson(writer, commonsValue.tokenType)

        writer.name("version")
        integerAdapter.toJson(writer, commonsValue.version)

        writer.name("type")
        stringAdapter.toJson(writer, commonsValue.type)

        writer.name("content1_type")
        stringAdapter.toJson(writer, commonsValue.content1Type)

        writer.name("content2_type")
        stringAdapter.toJson(writer, commonsValue.content2Type)

        writer.name("content1_value")
        stringAdapter.toJson(writer, commonsValue.content1Value)

        writer.name("content2_value")
        stringAdapter.toJson(writer, commonsValue.content2Value)

        writer.name("template_id")
        stringAdapter.toJson(writer, commonsValue.templateId)

        writer.name("template_version_id")
        stringAdapter.toJson(writer, commonsValue.templateVersionId)

        writer.name("is_offer_template_archived")
        booleanAdapter.toJson(writer, commonsValue.isOfferTemplateArchived)

        writer.name("is_template_variant_archived")
        booleanAdapter.toJson(writer, commonsValue.isTemplateVariantArchived)

        writer.name("external_css_list")
        externalCssListAdapter.toJson(writer, commonsValue.externalCssList)

        writer.endObject()
    }
}
