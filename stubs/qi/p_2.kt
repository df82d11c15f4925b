// Stands in for the Piano SDKs' request interceptor (Piano is not served) under the shortened name
// the code uses: it sets the SDK's user agent on every request (kind 1 is the Piano ID client's).
package qi

import okhttp3.Interceptor
import okhttp3.Response

class p_2(private val userAgent: String, private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
