// Stands in for the Piano ID SDK's Retrofit callback of a profile update (Piano is not served):
// hands the response body, or the error, to one callback as a Result.
package identity

import io.piano.android.id.PianoIdException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ProfileCallbackAdapter(private val callback: (Any?) -> Unit) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val body = response.body()
        callback(
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure<Any?>(PianoIdException(HttpException(response)))
        )
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback(Result.failure<Any?>(t as? PianoIdException ?: PianoIdException(t)))
    }
}
