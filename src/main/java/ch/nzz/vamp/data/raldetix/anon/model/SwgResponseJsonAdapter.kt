/*
 * Serializes SwgResponse to and from a JSON object with the keys subscriptionToken, detail and
 * products; here the JSON names equal the property names. The two string keys share one String
 * adapter, and products uses a List<String> adapter. fromJson collects values and a mask of seen
 * keys, then picks the direct constructor or the cached reflective default-argument one. toJson
 * always writes the three names in the same order.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter


import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor


class SwgResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SwgResponse>() {
    /**
     * The order fixes both the selectName index and the mask bit: subscriptionToken is 0, detail
     * is 1 and products is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptionToken", "detail", "products",
    )
    /**
     * The same adapter decodes and encodes both subscriptionToken and detail.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "subscriptionToken",
    )
    private val productsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ), emptySet(), "products",
    )

    @Volatile
    private var constructorRef: Constructor<SwgResponse>? = null

    override fun fromJson(reader: JsonReader): SwgResponse {
        reader.beginObject()
        var subscriptionToken: String? = null
        var detail: String? = null
        var products: List<String>? = null
        // The mask starts at -1, and each recognised key clears its own bit, so after the loop the
        // set bits among the low three name the keys that never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    subscriptionToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    detail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    products = productsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // ~7 means all three keys were read. For {"detail":"x","extra":1}, extra is skipped and
        // the mask is ~2, so bits 0 and 2 remain set. subscriptionToken and products then default
        // to null through the reflective constructor.
        return if (mask0 == 7.inv()) {

            SwgResponse(
                subscriptionToken = subscriptionToken,
                detail = detail,
                products = products,
            )
        } else {
            // The lookup happens at most once per adapter whenever the field is already filled,
            // and later incomplete objects reuse it.
            val localConstructor = constructorRef
                ?: SwgResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }

            localConstructor.newInstance(
                subscriptionToken,
                detail,
                products,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SwgResponse?): Unit {
        // Callers with nullable values must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subscriptionToken")
        stringAdapter.toJson(writer, value_.subscriptionToken)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * 33 equals 21 characters for the prefix, 11 for SwgResponse and 1 for the bracket.
     */
    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(").append("SwgResponse").append(')')
    }
}
