// Stands in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model.
// serialization: CrashlyticsReportJsonTransform's ObjectParser), under the name the shared adapter
// (app/dispatch/PayloadAdapter) implements.
package zd

import android.util.JsonReader
import java.io.IOException

/** Reads one value from a JSON reader. */
interface JsonDecoder {
    @Throws(IOException::class)
    fun readJson(reader: JsonReader): Any?
}
