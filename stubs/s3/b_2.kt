// Stands in for the Piano ID SDK's Moshi adapter factory (Piano is not served) under the shortened
// name and case id the code uses. The SDK's own model adapters are not on the class path, so it
// makes none and Moshi's built-in adapters serve.
package s3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class b_2(private val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
