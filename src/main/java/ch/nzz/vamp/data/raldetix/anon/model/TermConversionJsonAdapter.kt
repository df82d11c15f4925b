/*
 * Converts TermConversion to and from JSON. fromJson matches each key against six names, stores
 * the value and clears one mask bit per key. The final mask picks either the direct constructor or
 * a reflective call to the defaults constructor, which constructorRef caches. A nested term and
 * user_access go through the Term and AccessDTO adapters that Moshi supplies. toJson emits the six
 * keys in declaration order.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Date

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonReader.Options

internal class TermConversionJsonAdapter(moshi: Moshi) :
  JsonAdapter<TermConversion>() {
  /**
   * Each key's index selects a when branch and a bit: create_date at index 5 clears bit 32, so
   * inserting a name shifts every later index and bit.
   */
  private val options: Options = Options.of("term_conversion_id",
      "term", "type", "aid", "user_access", "create_date")

  /**
   * Shared by termConversionId, type and aid.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "termConversionId")

  private val termAdapter: JsonAdapter<Term?> = moshi.adapter<Term>(Term::class.java, emptySet(),
      "term")

  private val accessDTOAdapter: JsonAdapter<AccessDTO?> =
      moshi.adapter<AccessDTO>(AccessDTO::class.java, emptySet(), "userAccess")

  /**
   * This lookup runs when the adapter is built, so the Moshi instance must already have a Date
   * adapter, since Moshi refuses java.util.Date without one.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "createDate")

  /**
   * Filled on the first call that misses a key and reused afterwards; volatile so that other
   * threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TermConversion>? = null

  override fun fromJson(reader: JsonReader): TermConversion {
    var termConversionId: String? = null
    var term: Term? = null
    var type: String? = null
    var aid: String? = null
    var userAccess: AccessDTO? = null
    var createDate: Date? = null
    // Every bit starts set and stays set only for keys absent from the object; a JSON null still
    // counts as present, and a duplicate key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave the value as the next token and break the loop.
          reader.skipValue()
        }
        0 -> {
          termConversionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          term = termAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          aid = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          userAccess = accessDTOAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          createDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
      }
    }
    reader.endObject()
    return when {
      // 0xffffffc0 is -1 with bits 1 through 32 cleared; a body holding just term_conversion_id
      // and create_date yields 0xffffffde, which sends term, type, aid and user_access to their
      // defaults.
      mask0 == 0xffffffc0.toInt() -> {
        // All parameters with defaults are set, invoke the constructor directly
        TermConversion(
            termConversionId = termConversionId,
            term = term,
            type = type,
            aid = aid,
            userAccess = userAccess,
            createDate = createDate)
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TermConversion> = this.constructorRef ?:
            TermConversion::class.java.getDeclaredConstructor(String::class.java, Term::class.java, String::class.java, String::class.java, AccessDTO::class.java, Date::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
            }
        // Every TermConversion default is null, so both branches give null for missing keys; the
        // parameter types above must stay in constructor order, followed by Int and
        // DefaultConstructorMarker.
        localConstructor.newInstance(
            termConversionId,
            term,
            type,
            aid,
            userAccess,
            createDate,
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: TermConversion?) {
    if (value == null) {
      // A null value ends up here only when the adapter is not wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is fixed and does not depend on the order in which the keys were read.
    writer.beginObject()
    writer.name("term_conversion_id")
    stringAdapter.toJson(writer, value.termConversionId)
    writer.name("term")
    termAdapter.toJson(writer, value.term)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("aid")
    stringAdapter.toJson(writer, value.aid)
    writer.name("user_access")
    accessDTOAdapter.toJson(writer, value.userAccess)
    writer.name("create_date")
    dateAdapter.toJson(writer, value.createDate)
    writer.endObject()
  }

  /**
   * 36 = 21 characters for "GeneratedJsonAdapter(" + 14 for "TermConversion" + 1 for ')'.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TermConversion").append(')') }
}
