/*
 * Reads and writes BillingPlanTranslationRequest as a JSON object with five snake_case keys. One
 * String adapter handles billing_plan and term_pub_id, and one Date adapter handles the three
 * dates. fromJson accepts the keys in any order and tracks the keys it has seen in a bit mask.
 * That mask selects either the direct constructor or the cached Kotlin defaults constructor.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class BillingPlanTranslationRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<BillingPlanTranslationRequest>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("billing_plan",
                    "subscription_last_payment",
                    "start_date",
                    "end_date",
                    "term_pub_id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "billingPlan")
    /**
     * Dates are read and written in whatever format the Moshi instance's Date adapter uses, and
     * this one adapter serves all three date keys.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "subscriptionLastPayment")

    @Volatile
    private var constructorRef: Constructor<BillingPlanTranslationRequest>? = null

    override fun fromJson(reader: JsonReader): BillingPlanTranslationRequest {
        reader.beginObject()

        var billingPlanUnwrapped: String? = null
        var subscriptionLastPaymentUnwrapped: Date? = null
        var startDateUnwrapped: Date? = null
        var endDateUnwrapped: Date? = null
        var termPubIdUnwrapped: String? = null
        // Bits 0 to 4 follow the order of options: billing_plan is 0x1, subscription_last_payment
        // 0x2, start_date 0x4, end_date 0x8 and term_pub_id 0x10. Each key that is read clears its
        // bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    billingPlanUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subscriptionLastPaymentUnwrapped = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    startDateUnwrapped = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    endDateUnwrapped = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    termPubIdUnwrapped = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the five low bits cleared. If, for example, end_date is absent, mask0 is
        // -24 because bit 3 is still set, and the defaults constructor gives endDate its null
        // default. An explicit null still counts as present.
        return if (mask0 == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            BillingPlanTranslationRequest(billingPlan = billingPlanUnwrapped,
                    subscriptionLastPayment = subscriptionLastPaymentUnwrapped,
                    startDate = startDateUnwrapped,
                    endDate = endDateUnwrapped,
                    termPubId = termPubIdUnwrapped)
        }
        else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BillingPlanTranslationRequest> = this.constructorRef ?:
            BillingPlanTranslationRequest::class.java.getDeclaredConstructor(String::class.java,
                    Date::class.java,
                    Date::class.java,
                    Date::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the primary constructor order, then the mask, then null for the
            // marker. The getDeclaredConstructor type list above must change together with them
            // whenever properties are added, removed or reordered.
            localConstructor.newInstance(billingPlanUnwrapped,
                    subscriptionLastPaymentUnwrapped,
                    startDateUnwrapped,
                    endDateUnwrapped,
                    termPubIdUnwrapped,
                    mask0,
                    null)
        }
    }

    /**
     * A null request throws instead of being written as JSON null. Every property, null ones
     * included, is passed to its adapter, and the writer's serializeNulls setting decides whether
     * null pairs appear.
     */
    override fun toJson(writer: JsonWriter, value_: BillingPlanTranslationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billing_plan")
        stringAdapter.toJson(writer, value_.billingPlan)
        writer.name("subscription_last_payment")
        dateAdapter.toJson(writer, value_.subscriptionLastPayment)
        writer.name("start_date")
        dateAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        dateAdapter.toJson(writer, value_.endDate)
        writer.name("term_pub_id")
        stringAdapter.toJson(writer, value_.termPubId)
        writer.endObject()
    }

    /**
     * 51 = 21 for the prefix + 29 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BillingPlanTranslationRequest").append(')')
    }
}
