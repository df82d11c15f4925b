/*
 * An OkHttp interceptor that copies each outgoing request, sets its Authorization header to a
 * basic credential built from username and password, and passes the copy on.
 */
package auth

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends HTTP basic authentication with every request of the client it is added to.
 */
class BasicAuthInterceptor(private val username: String, private val password: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(username, password))
            .build()
        return chain.proceed(request)
    }
}
