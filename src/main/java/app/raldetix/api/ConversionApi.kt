/*
 * A Retrofit suspend call that POSTs a form to create an external conversion. The result is an
 * ApiResponse holding a TermConversion.
 */
package app.raldetix.api

import ch.nzz.vamp.data.raldetix.anon.model.TermConversion
import ch.nzz.vamp.data.raldetix.common.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ConversionApi {

    /**
     * Each Field becomes a form-body pair, and a null termId, userToken or userRef is skipped.
     */
    @POST("/api/v3/conversion/external/create")
    @FormUrlEncoded
    suspend fun createConversion(
        @Field("aid") aid: String,
        @Field("term_id") termId: String?,
        @Field("fields") fields: String,
        @Field("user_token") userToken: String?,
        @Field("user_provider") userProvider: String,
        @Field("user_ref") userRef: String?,
    ): ApiResponse<TermConversion>
}
