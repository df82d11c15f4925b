// Stands in for the Piano ID SDK's Retrofit interface of the identity service (PianoIdApi; Piano is
// not served): reading and updating the signed-in user's profile.
package identity

import io.piano.android.id.models.ProfileUpdateRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface IdentityApi {
    @GET
    fun userInfo(
        @Url url: String,
        @Query("aid") aid: String,
        @Header("Authorization") authorization: String?,
        @Query("form_name") formName: String?
    ): Call<Any>

    @PUT
    fun updateProfile(
        @Url url: String,
        @Query("aid") aid: String,
        @Header("Authorization") authorization: String?,
        @Body profile: ProfileUpdateRequest
    ): Call<Any>
}
