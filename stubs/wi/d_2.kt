// Stands in for the Piano ID SDK's Retrofit API (io.piano.android.id.PianoIdApi; Piano is not
// served): the Piano ID requests that the SDK's client (vi.n_2) sends to the Piano ID endpoint
// of the config, with their answers as they come (JSON, read by the requests in vi and j1).
package wi

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface d_2 {
    /** The sign-in screen's login: {"email", "password"} gives {"access_token", "refresh_token"}. */
    @POST("api/v1/identity/login")
    fun login(@Query("aid") aid: String, @Body body: RequestBody): Call<ResponseBody>

    /** A new access token for {"refresh_token"}. */
    @POST("api/v1/identity/vxauth/token")
    fun refreshToken(@Query("aid") aid: String, @Body body: RequestBody): Call<ResponseBody>

    @GET("api/v1/identity/logout")
    fun signOut(@Query("aid") aid: String, @Header("Authorization") authorization: String): Call<ResponseBody>

    /** The signed-in user's profile with the custom fields of a form. */
    @GET("api/v1/identity/userinfo")
    fun userInfo(@Query("aid") aid: String, @Query("form_name") formName: String, @Header("Authorization") authorization: String): Call<ResponseBody>

    /** Stores custom fields: {"form_name", "custom_fields": {name: value}}. */
    @PUT("api/v1/identity/userinfo")
    fun putUserInfo(@Query("aid") aid: String, @Header("Authorization") authorization: String, @Body body: RequestBody): Call<ResponseBody>
}
