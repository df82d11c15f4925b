/*
 * Funnels consent-tool open events and Retrofit call outcomes into one untyped callback: true when
 * the tool opens, otherwise a Result.
 */
package app.consent

import app.network.bodyOrThrow
import app.network.mapError
import net.consentmanager.sdk.common.callbacks.OnOpenCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CmpCallbackAdapter(private val callback: (Any) -> Unit) : OnOpenCallback, Callback<Any> {
    override fun onWebViewOpened() {
        callback(true)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // runCatching turns a bodyOrThrow exception into a failed Result instead of throwing.
        callback(runCatching { response.bodyOrThrow() })
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback(Result.failure<Any?>(t.mapError()))
    }
}
