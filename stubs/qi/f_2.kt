// Stands in for the Piano Composer SDK's composer (io.piano.android.composer.Composer; Piano is not
// served), under the shortened names the code uses: g is the one instance once initialised (made
// under the lock f), h the signed-in user's token, and a() asks for the experience of a page.
// The request goes to the configured composer endpoint (options.a + xbuilder/experience/executeMobile)
// as a form; the answer's events ({"events": [{"eventType", "eventParams"}]}) reach the listeners on
// the main thread: a "setResponseVariable" event the listeners of such events (ri.c_2). A failed
// request ends in the exception listener.
package qi

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.piano.android.composer.ComposerException
import io.piano.android.composer.model.events.SetResponseVariable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class f_2(val context: Context, val aid: String, val options: a_2) {
    @JvmField
    var h: String? = null

    private val http = OkHttpClient()

    fun a(request: si.c_2, listeners: Collection<ri.a_2>, exceptionListener: d9.p_2) {
        val form = FormBody.Builder()
            .add("aid", aid)
            .add("url", request.url.orEmpty())
            .add("tags", request.tags.joinToString(","))
            .add("keywords", request.keywords.joinToString(","))
            .add("custom_variables", JSONObject(request.customVariables as Map<*, *>).toString())
            .add("user_token", h.orEmpty())
        request.title?.let { form.add("title", it) }
        request.contentSection?.let { form.add("content_section", it) }
        request.contentAuthor?.let { form.add("content_author", it) }
        val main = Handler(Looper.getMainLooper())
        http.newCall(Request.Builder().url(options.a + "xbuilder/experience/executeMobile").post(form.build()).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { exceptionListener.a(ComposerException(e)) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val text = response.use { it.body?.string() }
                    if (!response.isSuccessful || text == null) {
                        main.post { exceptionListener.a(ComposerException("Composer answered ${response.code}")) }
                        return
                    }
                    val events = JSONObject(text).optJSONArray("events")
                    main.post {
                        for (i in 0 until (events?.length() ?: 0)) {
                            val event = events!!.getJSONObject(i)
                            val params = event.optJSONObject("eventParams") ?: JSONObject()
                            // Only setResponseVariable events reach listeners, and other event
                            // types are dropped, while the composer SDK turns each known event
                            // type into its own event for matching listeners.
                            if (event.optString("eventType") == "setResponseVariable") {
                                val variables = params.optJSONObject("variables") ?: JSONObject()
                                val data = SetResponseVariable(variables.keys().asSequence().associateWith { variables.get(it) })
                                listeners.filterIsInstance<ri.c_2>().forEach { it.b(si.b_2(data)) }
                            }
                        }
                    }
                }
            })
    }

    companion object {
        @JvmField
        @Volatile
        var g: f_2? = null

        @JvmField
        val f = Any()
    }
}
