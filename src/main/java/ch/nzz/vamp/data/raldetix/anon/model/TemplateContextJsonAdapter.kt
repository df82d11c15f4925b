/*
 * Converts TemplateContext to and from a JSON object whose keys are snake_case forms of its five
 * properties. fromJson reads keys in any order through the options table and keeps each value in a
 * local variable. It also records in a bit mask which keys appeared. That mask chooses between the
 * plain constructor and the defaults-aware one, which is found by reflection and cached in
 * constructorRef. toJson writes all five keys back in one fixed order.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonReader.Options

internal class TemplateContextJsonAdapter(moshi: Moshi) :
  JsonAdapter<TemplateContext>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson and the bits they clear: index 0 clears bit 1 and index 4 clears bit 16.
   */
  private val options: Options =
      Options.of("user_info", "experience_id", "experience_action_id",
      "experience_execution_id", "template_language")

  private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter<UserInfo>(UserInfo::class.java,
      emptySet(), "userInfo")

  /**
   * This one String adapter serves all four string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "experienceId")

  @Volatile
  private var constructorRef: Constructor<TemplateContext>? = null

  override fun fromJson(reader: JsonReader): TemplateContext {
    var userInfo: UserInfo? = null
    var experienceId: String? = null
    var experienceActionId: String? = null
    var experienceExecutionId: String? = null
    var templateLanguage: String? = null
    // Starts with every bit set, and each recognised key clears its own bit. A key given as JSON
    // null still clears its bit and passes null explicitly, and a repeated key simply overwrites
    // the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, otherwise the next selectName call would land on it
          // instead of on a name.
          reader.skipValue()
        }
        0 -> {
          userInfo = userInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          experienceId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          experienceActionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          experienceExecutionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          templateLanguage = stringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
      }
    }
    reader.endObject()
    return when {
      // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was seen; a body with
      // only user_info and experience_id leaves 0xfffffffc, so bits 4, 8 and 16 stay set and the
      // else branch runs.
      mask0 == 0xffffffe0.toInt() -> {
        // All parameters with defaults are set, invoke the constructor directly
        TemplateContext(
            userInfo = userInfo,
            experienceId = experienceId,
            experienceActionId = experienceActionId,
            experienceExecutionId = experienceExecutionId,
            templateLanguage = templateLanguage)
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TemplateContext> = this.constructorRef ?:
            TemplateContext::class.java.getDeclaredConstructor(UserInfo::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
            }
        // In Kotlin's defaults constructor, a set mask bit makes that parameter take its declared
        // default instead of the passed value, and the trailing marker is null; the types listed
        // above must follow TemplateContext's parameter order.
        localConstructor.newInstance(
            userInfo,
            experienceId,
            experienceActionId,
            experienceExecutionId,
            templateLanguage,
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: TemplateContext?) {
    if (value == null) {
      // A null value reaches this line only when the adapter is not wrapped with nullSafe(), which
      // handles null itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_info")
    userInfoAdapter.toJson(writer, value.userInfo)
    writer.name("experience_id")
    stringAdapter.toJson(writer, value.experienceId)
    writer.name("experience_action_id")
    stringAdapter.toJson(writer, value.experienceActionId)
    writer.name("experience_execution_id")
    stringAdapter.toJson(writer, value.experienceExecutionId)
    writer.name("template_language")
    stringAdapter.toJson(writer, value.templateLanguage)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length: 21 characters for "GeneratedJsonAdapter(", 15 for
   * "TemplateContext" and 1 for ')'.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TemplateContext").append(')') }
}
