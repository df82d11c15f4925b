package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import java.util.Date

/**
 * GENERATED CODE – DO NOT EDIT.
 */
@Suppress("unused", "UNCHECKED_CAST")
class UserSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<UserSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id", "term", "auto_renew",
      "grace_period_start_date", "next_bill_date", "start_date", "status", "cancelable",
      "cancelable_and_refundadle", "payment_billing_plan_description")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  private val termAdapter: JsonAdapter<Term?> = moshi.adapter(Term::class.java, emptySet(), "term")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autoRenew")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "gracePeriodStartDate")

  @Volatile
  private var constructorRef: Constructor<UserSubscription>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserSubscription")
      append(')')
  }

  override fun fromJson(reader: JsonReader): UserSubscription? {
    reader.beginObject()
    var subscriptionId: String? = null
    var term: Term? = null
    var autoRenew: Boolean? = null
    var gracePeriodStartDate: Date? = null
    var nextBillDate: Date? = null
    var startDate: Date? = null
    var status: String? = null
    var cancelable: Boolean? = null
    var cancelableAndRefundadle: Boolean? = null
    var paymentBillingPlanDescription: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          subscriptionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          term = termAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          autoRenew = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gracePeriodStartDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nextBillDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          cancelable = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          cancelableAndRefundadle = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          paymentBillingPlanDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffc00.toInt()) {
      return UserSubscription(
        subscriptionId = subscriptionId,
        term = term,
        autoRenew = autoRenew,
        gracePeriodStartDate = gracePeriodStartDate,
        nextBillDate = nextBillDate,
        startDate = startDate,
        status = status,
        cancelable = cancelable,
        cancelableAndRefundadle = cancelableAndRefundadle,
        paymentBillingPlanDescription = paymentBillingPlanDescription
      )
    } else {
      val localConstructor: Constructor<UserSubscription> = this.constructorRef ?:
          UserSubscription::class.java.getDeclaredConstructor(String::class.java,
          Term::class.java, Boolean::class.javaObjectType, Date::class.java, Date::class.java,
          Date::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        subscriptionId,
        term,
        autoRenew,
        gracePeriodStartDate,
        nextBillDate,
        startDate,
        status,
        cancelable,
        cancelableAndRefundadle,
        paymentBillingPlanDescription,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    stringAdapter.toJson(writer, value.subscriptionId)
    writer.name("term")
    termAdapter.toJson(writer, value.term)
    writer.name("auto_renew")
    booleanAdapter.toJson(writer, value.autoRenew)
    writer.name("grace_period_start_date")
    dateAdapter.toJson(writer, value.gracePeriodStartDate)
    writer.name("next_bill_date")
    dateAdapter.toJson(writer, value.nextBillDate)
    writer.name("start_date")
    dateAdapter.toJson(writer, value.startDate)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("cancelable")
    booleanAdapter.toJson(writer, value.cancelable)
    writer.name("cancelable_and_refundadle")
    booleanAdapter.toJson(writer, value.cancelableAndRefundadle)
    writer.name("payment_billing_plan_description")
    stringAdapter.toJson(writer, value.paymentBillingPlanDescription)
    writer.endObject()
  }
}
