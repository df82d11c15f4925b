// Stands in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model.
// serialization.CrashlyticsReportJsonTransform: its report encoder and array and frame parsers),
// under the names the shared adapter (app/dispatch/PayloadAdapter) uses.
package zd

import android.util.JsonReader
import com.google.gson.Gson
import java.io.IOException
import java.io.Writer

object JsonCodec {
    /** Writes a report as JSON. */
    @JvmField
    val encoder = Encoder()

    class Encoder {
        @Throws(IOException::class)
        fun encode(report: Any?, writer: Writer) {
            // Gson reflects over the report's fields; the real transform uses its registered
            // report encoders.
            Gson().toJson(report, writer)
        }
    }

    /** The items of a JSON array, each read by [decoder]. */
    @JvmStatic
    @Throws(IOException::class)
    fun parseArray(reader: JsonReader, decoder: JsonDecoder): List<Any?> {
        val items = ArrayList<Any?>()
        reader.beginArray()
        while (reader.hasNext()) {
            items.add(decoder.readJson(reader))
        }
        reader.endArray()
        return items
    }

    /** One stack frame: its address, symbol, file, offset and importance, by name. */
    @JvmStatic
    @Throws(IOException::class)
    fun parseFrame(reader: JsonReader): Map<String, Any?> {
        // Missing keys stay absent, where the real frame builder throws for a missing pc.
        val frame = LinkedHashMap<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (val name = reader.nextName()) {
                "pc", "offset" -> frame[name] = reader.nextLong()
                "importance" -> frame[name] = reader.nextInt()
                "symbol", "file" -> frame[name] = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return frame
    }
}
