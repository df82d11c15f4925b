/*
 * Converts PasswordlessPurchaseCheckResult to and from JSON, matching names through a fixed
 * options table. Reading walks the object once and keeps each recognised field in a local. It
 * skips any other key together with its value, and it builds the result after endObject, so
 * missing keys stay null. The nested resource is read and written by the adapter Moshi supplies
 * for Resource. Writing emits every key in table order, null ones included.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PasswordlessPurchaseCheckResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasswordlessPurchaseCheckResult>() {
  /**
   * Positions here are the numbers handled in fromJson, so show_offer_params matches 2; adding a
   * name means adding a branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("poll_status", "resource",
      "show_offer_params", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pollStatus")

  /**
   * The Resource adapter is looked up once, when this adapter is constructed.
   */
  private val resourceAdapter: JsonAdapter<Resource?> = moshi.adapter(Resource::class.java,
      emptySet(), "resource")

  public override fun fromJson(reader: JsonReader): PasswordlessPurchaseCheckResult {
    var pollStatus: String? = null
    var resource: Resource? = null
    var showOfferParams: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pollStatus = stringAdapter.fromJson(reader)
        1 -> resource = resourceAdapter.fromJson(reader)
        2 -> showOfferParams = stringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PasswordlessPurchaseCheckResult(
        pollStatus = pollStatus,
        resource = resource,
        showOfferParams = showOfferParams,
        type = type,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PasswordlessPurchaseCheckResult?) {
    // Only non-null values are accepted, and a null fails before any output is produced.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("poll_status")
    stringAdapter.toJson(writer, value_.pollStatus)
    writer.name("resource")
    resourceAdapter.toJson(writer, value_.resource)
    writer.name("show_offer_params")
    stringAdapter.toJson(writer, value_.showOfferParams)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PasswordlessPurchaseCheckResult").append(')') }
}
