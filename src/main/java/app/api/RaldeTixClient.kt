/*
 * Builds one Moshi-backed Retrofit instance lazily and shares it among all services. Each
 * service's lazy value passes that shared holder and a number (0 or 8) to ServiceInitializer and
 * casts the result to its API interface. Nothing is built until a service's value is first read.
 */
package app.api

import app.api.client.ApiResponseAdapter
import app.raldetix.api.AccessApi
import app.raldetix.api.ConversionApi
import ch.nzz.vamp.data.raldetix.common.ApiResponse
import ch.nzz.vamp.data.raldetix.common.UnixTimeDateAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Client of the subscription backend at [baseUrl]: one Retrofit instance (Moshi with the backend's
 * envelope and date formats), and the API services made from it on first use.
 */
class RaldeTixClient(private val baseUrl: String) {

    private val holder by lazy {
        val moshi = Moshi.Builder()
            // The backend wraps each answer in an envelope whose one unknown key holds the payload
            .add(JsonAdapter.Factory { type, _, moshi ->
                if (type is ParameterizedType && Types.getRawType(type) == ApiResponse::class.java) {
                    // Only ApiResponse<T> is handled, and the adapter gets T, the first type
                    // argument; for example, ApiResponse<User> reads its payload as User. For any
                    // other type the factory returns null, so Moshi tries its other adapters.
                    ApiResponseAdapter<Any>(moshi, type.actualTypeArguments[0])
                } else null
            })
            .add(UnixTimeDateAdapter())
            .build()
        // Built once, the first time holder is read. Retrofit rejects a base URL whose path does
        // not end in a slash, so baseUrl must meet that rule.
        ServiceHolder(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
        )
    }

    /** The access checks of the backend. */
    @Suppress("UNCHECKED_CAST")
    val raldeTixService: Lazy<AccessApi> = lazy { ServiceInitializer(holder, 0).invoke() as AccessApi }

    /** The conversions (purchases reported to the backend). */
    @Suppress("UNCHECKED_CAST")
    val composerService: Lazy<ConversionApi> = lazy { ServiceInitializer(holder, 8).invoke() as ConversionApi }
}
