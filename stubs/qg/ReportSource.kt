// Stands in for Airship's ResponseParser (com.urbanairship.http, not served) under the name the
// shared adapter (app/dispatch/PayloadAdapter) implements: turns a response into a result.
package qg

import com.urbanairship.json.JsonException

interface ReportSource {
    @Throws(JsonException::class)
    fun parseContactResponse(status: Int, responseBody: String?, headers: Map<*, *>?): Any?
}
