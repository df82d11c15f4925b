/*
 * Converts PasswordlessPurchaseCompleteResult to and from a JSON object. One shared String adapter
 * handles the five text fields, and separate adapters handle the nested Resource, the Boolean flag
 * and the list of integers. fromJson reads keys in whatever order they come and matches them by
 * index against the options table. It builds the result once the object ends and skips any key it
 * does not know. toJson always writes all eight keys in table order, so absent values appear as
 * JSON null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PasswordlessPurchaseCompleteResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasswordlessPurchaseCompleteResult>() {
  /**
   * Eight names with indices 0 to 7; for example, polling_enabled is 6 and polling_timeouts is 7
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oid", "url", "resource",
      "show_offer_params", "type", "process_id", "polling_enabled", "polling_timeouts")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "oid")

  private val resourceAdapter: JsonAdapter<Resource?> = moshi.adapter(Resource::class.java,
      emptySet(), "resource")

  /**
   * The boxed Boolean lets polling_enabled be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "pollingEnabled")

  /**
   * The type is built as List<Integer> through Types.newParameterizedType so that Moshi reads a
   * JSON array of numbers into List<Int>.
   */
  private val integerListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "pollingTimeouts")

  public override fun fromJson(reader: JsonReader): PasswordlessPurchaseCompleteResult {
    var oid: String? = null
    var url: String? = null
    var resource: Resource? = null
    var showOfferParams: String? = null
    var type: String? = null
    var processId: String? = null
    var pollingEnabled: Boolean? = null
    var pollingTimeouts: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and -1 marks a key not in options.
      when (reader.selectName(options)) {
        0 -> oid = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        2 -> resource = resourceAdapter.fromJson(reader)
        3 -> showOfferParams = stringAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader)
        5 -> processId = stringAdapter.fromJson(reader)
        6 -> pollingEnabled = booleanAdapter.fromJson(reader)
        7 -> pollingTimeouts = integerListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen in the input are passed as null.
    return PasswordlessPurchaseCompleteResult(
        oid = oid,
        url = url,
        resource = resource,
        showOfferParams = showOfferParams,
        type = type,
        processId = processId,
        pollingEnabled = pollingEnabled,
        pollingTimeouts = pollingTimeouts,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PasswordlessPurchaseCompleteResult?) {
    // Null is refused before beginObject, so no partial object is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oid")
    stringAdapter.toJson(writer, value_.oid)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("resource")
    resourceAdapter.toJson(writer, value_.resource)
    writer.name("show_offer_params")
    stringAdapter.toJson(writer, value_.showOfferParams)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("process_id")
    stringAdapter.toJson(writer, value_.processId)
    writer.name("polling_enabled")
    booleanAdapter.toJson(writer, value_.pollingEnabled)
    writer.name("polling_timeouts")
    integerListAdapter.toJson(writer, value_.pollingTimeouts)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PasswordlessPurchaseCompleteResult").append(')') }
}
