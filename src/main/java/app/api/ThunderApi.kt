/*
 * A Retrofit GET to a full URL supplied on each call; the response body is read as Municipalities.
 */
package app.api

import ch.nzz.vamp.data.model.Municipalities
import retrofit2.http.GET
import retrofit2.http.Url

/** The conversion backend ("Thunder"): its list of municipalities. */
interface ThunderApi {
    @GET
    suspend fun getToken(@Url url: String?): Municipalities
}
