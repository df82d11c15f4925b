/*
 * Two signed POSTs to paths under the base URL. The caller computes the date, MD5 and signature
 * headers from the same form it passes as body, so the form must not change after signing.
 */
package app.network.api

import ch.nzz.vamp.data.model.OkAPIResponse
import ch.nzz.vamp.data.model.RegisterAccountData
import ch.nzz.vamp.data.model.VerifyAccountData
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The account service (OkAPI). Every call is signed: the date, the MD5 of the form and the
 * signature over both go in the headers (RequestSigner).
 */
interface AccountApi {
    @POST("okapi/account/create")
    suspend fun createAccount(
        @Header("Date") date: String,
        @Header("Content-MD5") contentMd5: String,
        @Header("Authorization") signature: String,
        @Body form: FormBody,
    ): OkAPIResponse<RegisterAccountData>

    /**
     * Uses the same signing as createAccount; only the path and the parsed answer type differ.
     */
    @POST("okapi/account/exist")
    suspend fun accountExists(
        @Header("Date") date: String,
        @Header("Content-MD5") contentMd5: String,
        @Header("Authorization") signature: String,
        @Body form: FormBody,
    ): OkAPIResponse<VerifyAccountData>
}
