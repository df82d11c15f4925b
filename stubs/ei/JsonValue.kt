// Stands in for Airship's JsonValue and JsonMap (com.urbanairship.json, not served) under the
// shortened names the shared adapter (app/dispatch/PayloadAdapter) uses: r = parseString, o = optMap,
// s = opt, t = requireString, j = getString, b = getBoolean (the static b is JsonValue.NULL).
package ei

import com.urbanairship.json.JsonException
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class JsonValue private constructor(private val value: Any?) {
    /** The value as a map; an empty one when it is not an object. */
    fun o(): JsonMap = JsonMap(value as? JSONObject ?: JSONObject())

    /** The string value; anything else throws. */
    @Throws(JsonException::class)
    fun t(): String = value as? String ?: throw JsonException("Expected string: $value")

    /** The string value, or null when it is not a string. */
    fun j(): String? = value as? String

    fun b(defaultValue: Boolean): Boolean = value as? Boolean ?: defaultValue

    /**
     * Prints a string without quotes, while Airship's JsonValue prints the value as JSON text.
     */
    override fun toString(): String = value.toString()

    class JsonMap(private val map: JSONObject) {
        /** The value under [key]; a JSON null when there is none. */
        fun s(key: String): JsonValue = JsonValue(if (map.isNull(key)) null else map.get(key))
    }

    companion object {
        /** The JSON null value. */
        @JvmField val b = JsonValue(null)

        /** Parses [json]; null or empty text is a JSON null. */
        @JvmStatic
        @Throws(JsonException::class)
        fun r(json: String?): JsonValue {
            if (json.isNullOrEmpty()) return JsonValue(null)
            return try {
                val parsed = JSONTokener(json).nextValue()
                JsonValue(if (parsed == JSONObject.NULL) null else parsed)
            } catch (e: JSONException) {
                throw JsonException("Unable to parse string", e)
            }
        }
    }
}
