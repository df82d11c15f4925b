/*
 * Parses the "general" remote-config entry of the test data set with the app's Gson and takes the
 * url and credentials of its baum section. It builds Retrofit clients through
 * ConfigHelper.buildApiClient. A client with both login and password must load and parse the
 * navigation tree. A client without a password must get HTTP 401. The server's request log then
 * shows that both calls reached it on /baum.
 */
package backend

import app.json.GsonProvider
import app.network.config.ConfigHelper
import ch.nzz.vamp.data.model.GeneralConfigResponse
import ch.nzz.vamp.data.network.dto.BaumDTO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Url

/** The app's API clients (ConfigHelper) reach the stand-in backend through the HTTP proxy setting. */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    interface NavigationApi {
        @GET
        suspend fun load(@Url url: String): BaumDTO
    }

    private val server = BackendTestSupport.start()

    @After
    fun stop() = BackendTestSupport.stop(server)

    @Test
    fun clientFromTheConfigSendsItsCredentialsAndParsesTheAnswer() {
        val baumConfig = GsonProvider().gson.fromJson(BackendTestSupport.remoteConfig("general"), GeneralConfigResponse::class.java)
            .com_azmobile_aziphone_blz!!.baum
        val api = ConfigHelper.buildApiClient(baumConfig.url, baumConfig.login, baumConfig.password).create(NavigationApi::class.java)
        val baum = runBlocking { api.load(baumConfig.url) }.baum!!
        assertEquals("Startseite", baum.mainNavigationApp.containers[0].items[0].name)

        // Without both credentials the client sends none, and the backend refuses.
        val anonymous = ConfigHelper.buildApiClient(baumConfig.url, baumConfig.login, null).create(NavigationApi::class.java)
        // runBlocking rethrows the HttpException of the suspend call, so assertThrows sees it
        // directly.
        val refused = assertThrows(HttpException::class.java) { runBlocking { anonymous.load(baumConfig.url) } }
        assertEquals(401, refused.code())
        // Exactly two requests arrived, so both clients hit /baum and nothing else reached the
        // server.
        assertEquals(listOf("/baum", "/baum"), server.requests.map { it.path })
    }
}
