/*
 * Retrofit interface that fetches, by app id query parameter, the regulation the consent backend
 * applies.
 */
package app.consent

import ch.nzz.vamp.data.model.CMPRegulationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RegulationService {
    @GET("/delivery/regulation.php")
    suspend fun fetchRegulation(@Query("id") appId: String): CMPRegulationResponse
}
