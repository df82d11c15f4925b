/*
 * Converts Term to and from JSON. While reading, each of seven known keys is stored in a local and
 * clears its own bit in mask0, and unknown keys are skipped. When all seven were present, Term is
 * built directly. Otherwise the remaining bits go to the defaults constructor, which is looked up
 * once and kept in constructorRef. Writing emits every key in a fixed order through the same field
 * adapters.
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

internal class TermJsonAdapter(moshi: Moshi) : JsonAdapter<Term>() {
  /**
   * Seven names map to indices 0 through 6 and to bits 1 through 64; this order must match the
   * when branches and the toJson sequence.
   */
  private val options: Options =
      Options.of("term_id", "aid", "resource", "type", "name", "description",
      "create_date")

  /**
   * Reused for termId, aid, type, name and description.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "termId")

  /**
   * Parses the nested resource object with whatever adapter the Moshi instance provides for
   * Resource.
   */
  private val resourceAdapter: JsonAdapter<Resource?> =
      moshi.adapter<Resource>(Resource::class.java, emptySet(), "resource")

  /**
   * Obtained when the adapter is built, so the Moshi instance needs a Date adapter registered
   * beforehand.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "createDate")

  /**
   * Null until a body lacks some key, then reused; volatile so the reference written by one thread
   * is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Term>? = null

  override fun fromJson(reader: JsonReader): Term {
    var termId: String? = null
    var aid: String? = null
    var resource: Resource? = null
    var type: String? = null
    var name: String? = null
    var description: String? = null
    var createDate: Date? = null
    // -1 sets all bits; each case clears one, so remaining set bits mark the keys that never
    // appeared, while a key given as JSON null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value belonging to the skipped name so the reader is positioned on the
          // next name.
          reader.skipValue()
        }
        0 -> {
          termId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          aid = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          resource = resourceAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          createDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    return when {
      // 0xffffff80 means the low seven bits are all cleared; if only description is missing, mask0
      // ends as 0xffffffa0, bit 32 remains set and the reflective path runs.
      mask0 == 0xffffff80.toInt() -> {
        // All parameters with defaults are set, invoke the constructor directly
        Term(
            termId = termId,
            aid = aid,
            resource = resource,
            type = type,
            name = name,
            description = description,
            createDate = createDate)
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Term> = this.constructorRef ?:
            Term::class.java.getDeclaredConstructor(String::class.java, String::class.java, Resource::class.java, String::class.java, String::class.java, String::class.java, Date::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
            }
        // With a mask of 0xffffffa0, the defaults constructor uses description's declared default,
        // null, and takes the rest as passed; the marker argument is always null here.
        localConstructor.newInstance(
            termId,
            aid,
            resource,
            type,
            name,
            description,
            createDate,
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: Term?) {
    // Only an adapter without the nullSafe() wrapper lets a null value get this far.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out in the same order as the options list, whatever order they had in the input.
    writer.beginObject()
    writer.name("term_id")
    stringAdapter.toJson(writer, value.termId)
    writer.name("aid")
    stringAdapter.toJson(writer, value.aid)
    writer.name("resource")
    resourceAdapter.toJson(writer, value.resource)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("create_date")
    dateAdapter.toJson(writer, value.createDate)
    writer.endObject()
  }

  /**
   * 26 = 21 characters for "GeneratedJsonAdapter(" + 4 for "Term" + 1 for ')'.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Term").append(')') }
}
