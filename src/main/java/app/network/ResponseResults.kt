/*
 * Helpers that turn Retrofit responses and errors into values or app exceptions.
 */
package app.network

import ch.nzz.vamp.data.raldetix.common.ApiException
import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response; a failed response or a missing body throws.
 */
fun <T> Response<T>.bodyOrThrow(): T {
    // isSuccessful means a 2xx status.
    if (!isSuccessful) throw HttpException(this)
    // A 2xx answer without a body, such as 204, still throws here.
    return body() ?: throw KotlinNullPointerException("Response body was null")
}

/**
 * An HTTP failure becomes an [ApiException] naming its status; other errors pass unchanged.
 */
fun Throwable.mapError(): Throwable =
    if (this is HttpException) ApiException("HTTP ${code()} ${message()}", emptyMap<String, Any>()) else this
