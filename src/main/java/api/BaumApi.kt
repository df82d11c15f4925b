/*
 * Retrofit GET of the full address passed as url, with platform and version added as query
 * parameters, returned as BaumDTO.
 */
package api

import ch.nzz.vamp.data.network.dto.BaumDTO
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The navigation tree ("Baum") of the app, for its platform and version. */
interface BaumApi {
    @GET
    suspend fun getBaum(
        @Url url: String,
        @Query("platform") platform: String,
        @Query("version") version: String,
    ): BaumDTO
}
