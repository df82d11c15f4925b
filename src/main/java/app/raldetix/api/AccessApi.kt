/*
 * A Retrofit suspend call that checks access with a GET request. Each argument becomes a query
 * parameter, and the result is an ApiResponse holding an AccessDTO.
 */
package app.raldetix.api

import ch.nzz.vamp.data.raldetix.anon.model.AccessDTO
import ch.nzz.vamp.data.raldetix.common.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AccessApi {

    /**
     * Retrofit leaves null nullable arguments out of the URL, while rid, aid, user_provider and
     * cross_app are always sent.
     */
    @GET("/api/v3/access/check")
    suspend fun checkAccess(
        @Query("rid") rid: String,
        @Query("aid") aid: String,
        @Query("tp_access_token_v2") tpAccessTokenV2: String?,
        @Query("umc") umc: String?,
        @Query("cross_app") crossApp: Boolean,
        @Query("user_token") userToken: String?,
        @Query("user_provider") userProvider: String,
        @Query("user_ref") userRef: String?,
    ): ApiResponse<AccessDTO>

}
