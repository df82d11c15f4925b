/*
 * Bridges a Retrofit Callback and a Play services OnFailureListener to one suspended coroutine.
 * The kind value, fixed at construction, decides how a completed HTTP response resumes the
 * continuation. Network failures resume it with the throwable, and Play services failures resume
 * it with null.
 */
package app.network

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import timber.log.Timber
import retrofit2.HttpException
import java.lang.reflect.Method
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseCallback(
    val continuation: CancellableContinuation<Any?>,
    val kind: Int,
) : Callback<Any?>, OnFailureListener {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        // Kind 0 requires a successful response with a non-null body. Kind 1 accepts a null body.
        // Any other kind resumes with the raw Response, even when its status is an error such as
        // 404.
        when (kind) {
            0 -> if (response.isSuccessful) {
                val body: Any? = response.body()
                if (body == null) {
                    // The Invocation tag on the request is read here to name the interface method
                    // in the error text, as in "Response from Api.getUser was null...".
                    val invocation: Invocation =
                        Invocation::class.java.cast(call.request().tag(Invocation::class.java))
                            ?: throw KotlinNullPointerException()
                    val method: Method = invocation.method()
                    continuation.resumeWithException(
                        KotlinNullPointerException(
                            "Response from ${method.declaringClass.name}.${method.name} " +
                                "was null but response body type was declared as non-null",
                        ),
                    )
                } else {
                    continuation.resume(value = body)
                }
            } else {
                continuation.resumeWithException(exception = HttpException(response))
            }
            1 -> if (response.isSuccessful) {
                continuation.resume(value = response.body())
            } else {
                continuation.resumeWithException(exception = HttpException(response))
            }
            else -> continuation.resume(value = response)
        }
    }

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable,
    ) {
        // Transport failures such as an IOException are passed through to the suspended caller
        // unchanged.
        continuation.resumeWithException(exception = t)
    }

    override fun onFailure(e: Exception) {
        // Only kind 0 logs the failure. Every kind then yields null instead of throwing.
        if (kind == 0) {
            Timber.e(e)
        }
        // The isActive guard keeps a cancelled or already-resumed continuation from being resumed
        // a second time.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
