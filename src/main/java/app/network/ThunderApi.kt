/*
 * Four GET calls that differ only in the element type the body is parsed into. Each takes a full
 * URL, which replaces Retrofit's base URL, and sends product and id as query parameters: product p
 * and id 7 are added as product=p&id=7.
 */
package app.network

import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.data.model.FeedbackElement
import ch.nzz.vamp.data.model.PayWall
import ch.nzz.vamp.data.model.SemiDisruptiveOverlay
import ch.nzz.vamp.data.model.StickyBar
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The conversion backend ("Thunder"): the settings of one conversion element of the product, by
 * the element's id, each typed by its kind.
 */
interface ThunderApi {
    /**
     * Because these are suspend functions returning the body type, a non-2xx answer throws
     * HttpException, which mapError can turn into an ApiException.
     */
    @GET
    suspend fun requestStatus(
        @Url url: String,
        @Query("product") product: String,
        @Query("id") id: String,
    ): ConversionElementResponse<FeedbackElement>

    @GET
    suspend fun submitOrder(
        @Url url: String,
        @Query("product") product: String,
        @Query("id") id: String,
    ): ConversionElementResponse<PayWall>

    @GET
    suspend fun cancelOrder(
        @Url url: String,
        @Query("product") product: String,
        @Query("id") id: String,
    ): ConversionElementResponse<SemiDisruptiveOverlay>

    @GET
    suspend fun fetchUpdates(
        @Url url: String,
        @Query("product") product: String,
        @Query("id") id: String,
    ): ConversionElementResponse<StickyBar>
}
